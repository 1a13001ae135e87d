package com.ibm.aui.shared;

import com.ibm.aui.DataException;
import com.ibm.ui.util.UtTrace;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Common base class for SAX document handlers; it sets up a parser and
 * handles SAX-specific processing. The actual creation of elements, however,
 * is left to subclasses.
 */

abstract class CmSaxDocumentHandler extends DefaultHandler {
	private static final boolean DEBUG = false;
	private static final String SEP = System.getProperty("line.separator");
	
	protected static final String ENCODING = "ISO-8859-1";
	
    String m_resourceName;
    
    protected boolean m_validate =true;
    protected boolean m_namespaces=false;
    protected boolean m_pooling=true;
    
    /**
     * Shared by every handler instance and guarded by synchronizing on itself when taking from it.
     * Parsers are returned in endDocument without that lock.
     */
    protected static Vector m_parserPool = new Vector(5,5);
    
    private Object m_parser;
	private Stack m_parsedElementsStack;
    
    private CmElement m_rootElement;

    private CmUser m_user;
    private String sUrlDtdRoot = null;
    
    private CmParseException m_parseException;

	protected PrintWriter m_out;

	public CmSaxDocumentHandler(String resourceName, CmUser user) {
	    m_resourceName = resourceName;
	    // save off the user object and compute the DTD root from the resource location
	    m_user = user;
	    if(m_user != null){
		    // The DTD root is the resource URL with the "<resourceName>.auiml" part and everything
		    // after it cut off. For example, "file:/a/b/Foo.auiml" gives "file:/a/b/". Backslashes
		    // are turned into '/' first so the search also matches on Windows paths.
		    String strResourceName = resourceName + ".auiml"; //$NON-NLS-1$
		    URL urlResourceName = m_user.getResource(strResourceName);
		    if(urlResourceName != null){
		    	String sUrl = urlResourceName.toString().replace('\\','/');
		    	// This assumes that resourceName appears verbatim in the URL. If it does not,
		    	// indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		    	sUrlDtdRoot = sUrl.substring(0, sUrl.indexOf(strResourceName));
		    }
	    }
	}
	
	public void setValidate(boolean validate) {
		m_validate = validate;
	}
	
	public boolean isValidate() {
		return m_validate;
	}

	public void setNamespaces(boolean namespaces) {
		m_namespaces = namespaces;
	}
	
	public boolean isNamespaces() {
		return m_namespaces;
	}
    
	public void setPooling(boolean pooling) {
		m_pooling = pooling;
	}
	
	public boolean isPooling() {
		return m_pooling;
	}

	public void parseDocument(InputSource source) throws CmException {
		// The previous parse error is cleared so that errors from an earlier document are not
		// reported against this one.
		m_parseException = null;
		
		m_parser = getParser();

		// if you have a local resource and no system id, then point the system id to the resource
		if(m_user != null && source.getSystemId() == null) source.setSystemId(this.sUrlDtdRoot);

		// parse away ...
		introspectMethod(m_parser,"parse",new Object[] {source}); //$NON-NLS-1$
		
	}

	public void parseDocument(String systemId) throws CmException {
		parseDocument(new InputSource(systemId));
	}
	
	public void parseDocument(InputStream in) throws CmException {
		parseDocument(new InputSource(in));
	}
	
	public void parseDocument(Reader reader) throws CmException {
		parseDocument(new InputSource(reader));
	}

	protected Object getParser() throws CmException {
		Object parser = null;

		// get a parser from the pool
		if(m_pooling) {
		    synchronized(m_parserPool) {
		        int size = m_parserPool.size();
		        if(size>0) {
			        parser = m_parserPool.elementAt(size-1);
					m_parserPool.remove(size-1);
		        }
			}
		}

		// create one if none was found in the pool
		if (parser == null) {
			try {
				// create the parser
		        Class clsParser = Class.forName("org.apache.xerces.parsers.SAXParser"); //$NON-NLS-1$
                parser = clsParser.getConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				UtTrace.logError(e);
			} catch (NoSuchMethodException e) {
				UtTrace.logError(e);
			} catch (InstantiationException e) {
				UtTrace.logError(e);
			} catch (IllegalAccessException e) {
				UtTrace.logError(e);
			} catch (InvocationTargetException e) {
				UtTrace.logError(e);
			}
		}

		try {
			// Features are set again even on pooled parsers, because another handler may have used
			// different validate or namespace settings.
			introspectMethod(parser,"setFeature", new Object[] {"http://xml.org/sax/features/validation", new Boolean(m_validate)}); //$NON-NLS-1$ //$NON-NLS-2$
			introspectMethod(parser,"setFeature", new Object[] {"http://xml.org/sax/features/namespaces", new Boolean(m_namespaces)}); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			UtTrace.logError(e);
			throw new CmException(e);
		}

		// The interface types are given explicitly, because getClass() on this would give the
		// subclass, and getMethod would then find no setter.
		introspectMethod(parser,"setDTDHandler",new Object[] {this}, new Class[] {DTDHandler.class}); //$NON-NLS-1$
		introspectMethod(parser,"setContentHandler",new Object[] {this}, new Class[] {ContentHandler.class}); //$NON-NLS-1$
		introspectMethod(parser,"setErrorHandler",new Object[] {this}, new Class[] {ErrorHandler.class}); //$NON-NLS-1$

		// create (or re-create) the elements stack
		m_parsedElementsStack = new Stack();
		
		return parser;
	}

	public void startDocument() {
	}

	public void processingInstruction(String target, String data) {
	}

	public void startElement(String uri, String localName, String rawName, Attributes attrs) throws SAXException {
		// With namespaces off, Xerces supplies the raw (qualified) name, and the local name is
		// used only when no raw name is given.
		String name = rawName != null ? rawName : localName;
		
		// get the current parent
		CmElement parent = null;
		boolean childOfCdata = false;
		if(!m_parsedElementsStack.isEmpty()) {
			parent = (CmElement)m_parsedElementsStack.peek();
			// 33 is the CDATA element type
			if(parent.getType()==33) {
				childOfCdata = true;
			}
		}

		CmElement element = null;
		try {
			// create element
			element = createElement(name,attrs,childOfCdata,m_resourceName,m_user);
		} catch (Exception e) {
			throw new CmSAXException(e);
		}
		if(element==null) {
			// createElement must not return null. A null result fails the parse instead of pushing
			// a null that would break peek() in later callbacks.
			Object[] args = {name};
			throw new CmSAXException(CmResourceSupplier.format("noElementCreated",args)); //$NON-NLS-1$
		}		
		
		// add it to the stack
		m_parsedElementsStack.push(element);
		
	}
	
	public void characters(char[] buf, int offset, int len) {
		// Text outside any element, for example before the root, is dropped.
		if(!m_parsedElementsStack.empty()) {
			CmElement top = (CmElement)m_parsedElementsStack.peek();
			top.appendText(buf,offset,len);
		}
	}

	public void endElement(String uri, String localName, String rawName) throws SAXException {
		try {
			// remove element from stack
			CmElement element = (CmElement)m_parsedElementsStack.pop();
			
			// add non-cm element to parent
			if(m_parsedElementsStack.empty()) {
				m_rootElement = element;
			} else {
				CmElement parent = (CmElement)m_parsedElementsStack.peek();
				parent.addElement(element);
			}
		} catch (DataException e) {
			throw new CmSAXException(e);
		}
	}

	public void endDocument() throws SAXException {
			// back in the pool with our parser
			if(m_pooling) {
				m_parserPool.addElement(m_parser);
			}
			m_parser = null;
			
			// bail if we got a parsing error
			if(m_parseException!=null) {
				// Recoverable errors are collected in error() and fatalError() and thrown only
				// once the whole document has been read, so every message is reported together.
				throw m_parseException;
			}
	}

	// ***
	// *** ErrorHandler methods
	// ***
    
	public void warning(SAXParseException e) throws SAXException {
		UtTrace.logWarning(getLocationString(e) + ": " + e.getMessage()); //$NON-NLS-1$
	}

	public void error(SAXParseException e) throws SAXException {
		// Only the first error creates the exception, and later errors just add their location and
		// message.
		if(m_parseException==null) {
			// A '$' in the resource name marks a stream source with no file path. Otherwise the
			// name is turned into a path, for example "a.b.Panel" plus the extension gives
			// "a/b/Panel" + ext.
			if (m_resourceName.indexOf('$') == -1) {
				String resourceFile = m_resourceName.replace('.','/') + getFileExtension();
				Object[] args = {resourceFile};
				m_parseException = new CmParseException(CmResourceSupplier.format("failedToParse",args)); //$NON-NLS-1$
			} else { // we're parsing a resource stream, so we can't identify the source
				m_parseException = new CmParseException(CmResourceSupplier.format("streamFailedToParse")); //$NON-NLS-1$
			}
		}
		m_parseException.addMessage(getLocationString(e) + ": " + e.getMessage()); //$NON-NLS-1$
	}

	public void fatalError(SAXParseException e) throws SAXException {
		if(m_parseException==null) {
			if (m_resourceName.indexOf('$') == -1) {
				String resourceFile = m_resourceName.replace('.','/') + getFileExtension();
				Object[] args = {resourceFile};
				m_parseException = new CmParseException(CmResourceSupplier.format("failedToParse",args)); //$NON-NLS-1$
			} else { // we're parsing a resource stream, so we can't identify the source
				m_parseException = new CmParseException(CmResourceSupplier.format("streamFailedToParse")); //$NON-NLS-1$
			}
		}
   		
		m_parseException.addMessage(getLocationString(e) + ": " + e.getMessage()); //$NON-NLS-1$
	}

	private String getLocationString(SAXParseException exception) {
		StringBuffer str = new StringBuffer();

		if (m_resourceName != null) {
			str.append(m_resourceName);
			str.append(':');
		}
   		
   		int auiLineNumber = exception.getLineNumber();
   		int auimlHeaderLineCount = CmResourceSupplier.getAUIMLHeaderLineCount();
   		// Header lines added in front of the AUIML content are subtracted, so line numbers match
   		// the author's file. For example, with a 3-line header, parser line 10 is reported as 7.
   		// Lines inside the header are left as they are.
   		if (auiLineNumber > auimlHeaderLineCount) 
   			auiLineNumber -= auimlHeaderLineCount;
   			
		str.append(auiLineNumber);
		str.append(':');
		str.append(exception.getColumnNumber());

		return str.toString();
	}

	// ***
	// *** DTDHandler methods
	// ***

	public void notationDecl(String name, String publicId, String systemId) {
	}

	public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {
	}

	public String getResourceName() {
		return m_resourceName;
	}
	
	public CmElement getRootElement() {
		return m_rootElement;
	}
	
	public CmUser getUser(){
		return m_user;
	}
	
	// ***
	// *** ABSTRACT METHODS
	// ***
	
	public abstract CmElement createElement(String name, Attributes attrs, boolean childOfCdata, String resource, CmUser user) throws CmException;

	public abstract String getFileExtension();

	// ***
	// *** UTILITY CODE
	// ***
	
	/**
	 * Safely introspects the given object's method. This method should never
	 * be used on critical paths of code since it performs the introspection
	 * every time it is called.
	 */
	private static void introspectMethod(Object object, String method, Object[] params) throws CmException {
		// get the types of the parameters
		if(params==null) {
			params = new Object[0];
		}
		Class[] types = new Class[params.length];
		for (int i = 0; i < params.length; i++) {
			// Boolean arguments are mapped to the primitive type so that setFeature(String,
			// boolean) is found. Every other argument uses its runtime class, and a null parameter
			// throws NullPointerException.
			types[i] = params[i] instanceof Boolean ? Boolean.TYPE : params[i].getClass(); 
		}
		
		introspectMethod(object,method,params,types);
	}
	
	private static void introspectMethod(Object object, String method, Object[] params, Class[] types)	throws CmException {
		try {
			// invoke
			Class klass = object.getClass();
			Method meth = klass.getMethod(method, types);
			meth.invoke(object, params);
		} catch (NoSuchMethodException e) {
			UtTrace.logError(e);
		} catch (IllegalAccessException e) {
			UtTrace.logError(e);
		} catch (InvocationTargetException e) {
			// A failure thrown by the invoked method is propagated. A missing method or an
			// access error is logged and swallowed.
			if(e.getTargetException() instanceof CmParseException) {
				CmParseException parseException = (CmParseException)e.getTargetException();
				parseException.reportErrors();
				throw new CmException(parseException);
			}
			else if(e.getTargetException() instanceof SAXException) {
				SAXException targetException = (SAXException)e.getTargetException();
				UtTrace.logError(targetException);
				throw new CmException(targetException);
			}
			else if(e.getTargetException() instanceof IOException) {
				IOException targetException = (IOException)e.getTargetException();
				UtTrace.logError(targetException);
				throw new CmException(targetException);
			}
			else {
				UtTrace.logError(e);
				throw new CmException(e.getTargetException());
			}
		}
	}

	private static String getCopyright() {
        return "(C)Copyright Example Corp. 2000, 2001"; //$NON-NLS-1$
    }
}
