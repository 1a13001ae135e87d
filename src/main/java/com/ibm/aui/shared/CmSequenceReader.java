package com.ibm.aui.shared;

import java.io.IOException;
import java.io.Reader;

/**
 * A reader over two readers: it reads the first to its end, then the second.
 */
public class CmSequenceReader extends Reader {
	private Reader m_first;
	private Reader m_second;
	private boolean m_firstDone = false;

	/**
	 * Creates a reader over two readers.
	 * @param first the reader read first
	 * @param second the reader read once the first is at its end
	 */
	public CmSequenceReader(Reader first, Reader second) {
		m_first = first;
		m_second = second;
	}

	/**
	 * Reads characters from the first reader, or from the second once the first is at its end.
	 * @return the number of characters read, or -1 at the end of the second reader
	 */
	public int read(char[] buf, int offset, int len) throws IOException {
		if (!m_firstDone) {
			int n = m_first.read(buf, offset, len);
			if (n != -1)
				return n;
			// Once the first reader reports its end, it is never read again, even if it could
			// return more.
			m_firstDone = true;
		}
		return m_second.read(buf, offset, len);
	}

	/**
	 * Closes both readers.
	 */
	public void close() throws IOException {
		try {
			m_first.close();
		} finally {
			// The second is closed even when closing the first throws.
			m_second.close();
		}
	}
}
