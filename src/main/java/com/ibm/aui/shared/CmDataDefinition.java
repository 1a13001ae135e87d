package com.ibm.aui.shared;

import com.ibm.aui.BaseDataDefinition;
import com.ibm.aui.ColumnFilterDescriptor;
import com.ibm.aui.ColumnSortDescriptor;
import com.ibm.aui.DataDefinition;
import com.ibm.aui.DataElement;
import com.ibm.aui.DataException;
import com.ibm.aui.Renderer;
import com.ibm.aui.WhenElement;
import com.ibm.ui.util.UtProperties;
import com.ibm.ui.util.UtResourceProperties;
import com.ibm.ui.util.UtTrace;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.ImageIcon;

/**
 * Defines model data organized into elements.  Data elements are organized 
 * to describe an object in a user interface.
 * <p><b>Configuration</b></p>
 * Configuration options are specified with properties, which you declare 
 * in <b>data.properties</b>.  The following table summarizes the properties 
 * you supply in data.properties:
 * <table border cellpadding="8">
 * <tr>
 *    <th>Property</th>
 *    <th>Default</th>
 *    <th>Description</th>
 * </tr>
 * <tr valign="top">
 *    <td>auiml.inline.dtd</td>
 *    <td>true</td>
 *    <td>Specifies whether the document type definition (DTD) that describes 
 *        AUIML should be included when data definitions are streamed.  Specify 
 *        <b>true</b> to include the DTD.</td>
 * </tr>
 * <tr valign="top">
 *    <td>auiml.system.id</td>
 *    <td>../dtds/AUIMLv12.dtd</td>
 *    <td>Identifies the system ID that locates the DTD that is associated 
 *        with your data definitions.  This value is used when streaming data 
 *        definitions and saved serialized objects.</td>
 * </tr>
 * <tr valign="top">
 *    <td>auiml.continue.if.no.resource.bundle</td>
 *    <td>false</td>
 *    <td>Specifies whether the loading of renderer properties for the data 
 *        definition should terminate if there is no resource bundle associated 
 *        with it.  If <b>false</b> and no resource bundle for the data 
 *        definition exists, an exception is thrown.  If <b>true</b> and no 
 *        resource bundle for the data definition exists, no exception is 
 *        thrown.</td>
 * </tr>
 * </table>
 */
public
class CmDataDefinition extends BaseDataDefinition implements DataDefinition
{
	//
	// Constants
	//
	// Do not localize these values...
	public static final String DATA_PROPERTIES_FILE_NAME="data.properties";
	public static final String INLINE_DTD_PROPERTY="auiml.inline.dtd";
	public static final String SYSTEM_ID_PROPERTY="auiml.system.id";
	public static final String CONTINUE_IF_NO_RESOURCE_BUNDLE_PROPERTY="auiml.continue.if.no.resource.bundle";

	public static final String DEFAULT_SYSTEM_PROPERTY="../dtds/AUIMLv12.dtd";

	//
	// Instance variables
	//
	private String m_resourceName;
	private Properties m_rendererProperties;

	private String m_dataGroup;
	private CmUser m_user;

	private CmDataElement m_root;
	private String m_documentVersion;
	private java.util.Hashtable m_elementCache;

	private static CmTimeoutHash m_documentCache;
	private static int m_generatedNameCount;

	private static boolean m_inlineDTD=true;
	private static String m_systemID=DEFAULT_SYSTEM_PROPERTY;
	private static boolean m_continueIfNoResourceBundle;

	//
	// Static initializer
	//
	static
	{
		// The document cache is static and shared by every instance, so a parsed document is
		// reused across definitions with the same resource name until its timeout.
		m_documentCache=new CmTimeoutHash();


		try
		{
			UtProperties p=new UtProperties();
			p.setFileName(DATA_PROPERTIES_FILE_NAME);

			// Boolean.valueOf treats anything other than a case-insensitive "true" as false.
			m_inlineDTD=Boolean.valueOf(p.getProperty(INLINE_DTD_PROPERTY, "true")).booleanValue();
			m_systemID=p.getProperty(SYSTEM_ID_PROPERTY, DEFAULT_SYSTEM_PROPERTY);
			// There is no default value, so a missing property becomes null, which Boolean.valueOf
			// reads as false.
			m_continueIfNoResourceBundle=Boolean.valueOf(p.getProperty(CONTINUE_IF_NO_RESOURCE_BUNDLE_PROPERTY)).booleanValue();
		}

		catch(IOException e)
		{
			// If data.properties cannot be read, the flags keep their documented defaults: an
			// inline DTD, the default system ID, and no tolerance for a missing bundle.
			UtTrace.logWarning(CmResourceSupplier.format("cantReadDataProperties", new Object[] {DATA_PROPERTIES_FILE_NAME}));
		}
	}

	//
	// Constructors
	//
	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	resourceName The name of the resource that contains the data 
	 *          definition from which to create an in-memory representation.
	 * @param	dataGroup The name of the data group element in the resource to 
	 *          create an in-memory representation for.  If <b>null</b>, the 
	 *          entire resource is considered.
	 * @param	rendererProperties The properties for the renderer.  Typically 
	 *          this includes cascading stylesheet (CSS) properties.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>Construction of a data definition involves parsing of an AUIML 
	 * document.</li>
	 * </ul>
	 *          
	 * @exception	CmException Exception
	 */
	public
	CmDataDefinition(String resourceName, String dataGroup, Properties rendererProperties) throws CmException
	{
		this(resourceName, dataGroup, rendererProperties, null);
	}



	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	resourceName The name of the resource that contains the data 
	 *          definition from which to create an in-memory representation.
	 * @param	dataGroup The name of the data group element in the resource to 
	 *          create an in-memory representation for.  If <b>null</b>, the 
	 *          entire resource is considered.
	 * @param	rendererProperties The properties for the renderer.  Typically 
	 *          this includes cascading stylesheet (CSS) properties.
	 * @param	user The user viewing the data definition.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>Construction of a data definition involves parsing of an AUIML 
	 * document.</li>
	 * </ul>
	 *          
	 * @exception	CmException Exception
	 */
	public
	CmDataDefinition(String resourceName, String dataGroup, Properties rendererProperties, CmUser user) throws CmException
	{
		// Slash-separated paths become dotted resource names, for example "a/b/Panel" becomes
		// "a.b.Panel". This is the form used for the bundle lookup, the cache key and the
		// serialized file names.
		m_resourceName=resourceName.replace('/', '.');
		m_dataGroup=dataGroup;
		m_user=user;

		// When the flag is set, a missing bundle only leaves m_rendererProperties null, and the
		// caller's properties are used as they are. Otherwise MissingResourceException escapes
		// from the constructor.
		if (m_continueIfNoResourceBundle)
		{
			try
			{
				if(m_user!=null)
					m_rendererProperties=new UtResourceProperties(m_resourceName, m_user.getLocale());
				else
					m_rendererProperties=new UtResourceProperties(m_resourceName);
				
	 		}
			catch(java.util.MissingResourceException e)
			{
				;
			}
		}
		else
		{
			if(m_user!=null)
				m_rendererProperties=new UtResourceProperties(m_resourceName, m_user.getLocale());
			else
				m_rendererProperties=new UtResourceProperties(m_resourceName);
		}

		if(rendererProperties!=null)
		{
			if(m_rendererProperties!=null)
			{
				Enumeration e;
				for(e=rendererProperties.keys(); e.hasMoreElements();)
				{
					Object key=e.nextElement();
					// When a key is in both sets, the caller's value is appended to the
					// bundle's value by plain string concatenation, with no separator. For
					// example "color:red;" plus "font:bold" gives "color:red;font:bold". The
					// caller must supply its own ';' between CSS declarations.
					if(m_rendererProperties.containsKey(key))
					{
						String newValue=(String)m_rendererProperties.get(key);
						newValue+=rendererProperties.get(key);
						m_rendererProperties.put(key, newValue);
					}
						
					else
						m_rendererProperties.put(key, rendererProperties.get(key));
				}
			}
			else
				m_rendererProperties=rendererProperties;
		}

		// The properties must be merged before the subtree is built, because buildCache applies
		// CSS from m_rendererProperties to each element as it is cached.
		createSubtree();
	}

	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	dataReader The reader that contains the or data definition from 
	 *          which to create an in-memory representation.
	 * @param	dataGroup The name of the data group element in the resource to 
	 *          create an in-memory representation for.  If <b>null</b>, the 
	 *          entire resource is considered.
	 * @param	rendererProperties The properties for the renderer.  Typically 
	 *          this includes cascading stylesheet (CSS) properties.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>Construction of a data definition involves parsing of an AUIML 
	 * document.</li>
	 * </ul>
	 *          
	 * @exception	CmException Exception
	 */
	public
	CmDataDefinition(Reader dataReader, String dataGroup, Properties rendererProperties) throws CmException	
	{
		this(dataReader, dataGroup, rendererProperties, null);
	}


	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	dataReader The reader that contains the or data definition from 
	 *          which to create an in-memory representation.
	 * @param	dataGroup The name of the data group element in the resource to 
	 *          create an in-memory representation for.  If <b>null</b>, the 
	 *          entire resource is considered.
	 * @param	rendererProperties The properties for the renderer.  Typically 
	 *          this includes cascading stylesheet (CSS) properties.
	 * @param	user The user viewing the renderer.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>Construction of a data definition involves parsing of an AUIML 
	 * document.</li>
	 * </ul>
	 *          
	 * @exception	CmException Exception
	 */
	public
	CmDataDefinition(Reader dataReader, String dataGroup, Properties rendererProperties, CmUser user) throws CmException	{
		m_dataGroup=dataGroup;
		m_rendererProperties=rendererProperties;

		m_user=user;
		// A reader has no resource name, so a unique one is generated. Without it, every
		// reader-built definition would hit the same entry in the static document cache.
		m_resourceName=createResourceNameFromName(m_dataGroup);

		if(UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("CmDataDefinition: Parsing input stream: "+m_resourceName);

		createSubtree(dataReader);
	}



	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	dataElement The data element from which to create an 
	 *          in-memory representation.
	 *          
	 * @exception	CmException Exception
	 */
	public
	CmDataDefinition(CmDataElement dataElement) throws CmException
	{
		this(dataElement, null);
	}



	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	dataElement The data element from which to create an 
	 *          in-memory representation.
	 * @param	rendererProperties The properties for the renderer.  Typically 
	 *          this includes cascading stylesheet (CSS) properties.
	 *          
	 * @exception	CmException Exception
	 */
	public
	CmDataDefinition(CmDataElement dataElement, Properties rendererProperties) throws CmException
	{
		m_resourceName=createResourceNameFromName(dataElement.getName());
		m_rendererProperties=rendererProperties;
		m_dataGroup=dataElement.getName();
		m_root=dataElement;

		buildCache(m_root);
	}


	/**
	 * Constructs an AUI data definition.
	 * 
	 * @param	URI The Universal Resource Identifier (URI) of a resource that 
	 *          contains AUI source data (for example, an XML file).
	 * @param	rendererProperties The properties for the renderer.  Typically 
	 *          this includes cascading stylesheet (CSS) properties. 
	 * @param	user The user viewing the renderer.
	 */
	CmDataDefinition(String URI, Properties rendererProperties, CmUser user) throws CmException
	{
		m_user=user;

		if(URI.startsWith("auiml://")==false)
			throw new IllegalArgumentException(URI);

		String path=URI.substring("auiml://".length());

		if(path.endsWith("/"))
			path=path.substring(0, path.length()-1);

		int slash=path.indexOf('/');
		if(slash==-1)
			throw new IllegalArgumentException(URI);

		m_resourceName=path.substring(0, slash);

		// A '$' in the name marks a generated name from createResourceNameFromName, and no
		// resource bundle exists under such a name, so no bundle lookup is attempted.
		if (m_resourceName.indexOf('$')==-1)
		{

			if (m_continueIfNoResourceBundle)
			{
				try
				{
					if(m_user!=null)
						m_rendererProperties=new UtResourceProperties(m_resourceName, m_user.getLocale());
					else
						m_rendererProperties=new UtResourceProperties(m_resourceName);
		 		}
				catch(java.util.MissingResourceException e)
				{
					;
				}
			}
			else
			{
				if(m_user!=null)
					m_rendererProperties=new UtResourceProperties(m_resourceName, m_user.getLocale());
				else
					m_rendererProperties=new UtResourceProperties(m_resourceName);
			}
		}

		if(rendererProperties!=null)
		{
			// Unlike the resource-name constructor, a key in both sets is replaced here by the
			// caller's value, not appended to.
			if(m_rendererProperties!=null)
				m_rendererProperties.putAll(rendererProperties);
			else
				m_rendererProperties=rendererProperties;
		}

		// This check runs after the bundle has been loaded, so an empty element name fails only
		// after that work has been done.
		if(slash+1==path.length())
			throw new IllegalArgumentException(URI);

		String dataElementName=path.substring(slash+1);

		CmDataDocument document=getDataDocument();
		// A null document means the resource could not be found, so the definition is unusable and
		// construction fails.
		if(document==null)
			throw new CmException(CmResourceSupplier.format("documentIsEmpty", new Object[] {URI}));

		m_documentVersion=document.getDocumentVersion();
		m_root=document.getSubtree(dataElementName);
		buildCache(m_root);
		expandAliases(m_root);
	}

	//
	// API methods
	//
	/**
	 * Returns the name assigned to the resource defining the data definition.  A 
	 * resource typically is a file that contains data definitions.
	 */
	public
	String getResourceName()
	{
		return m_resourceName;
	}

	/**
	 * @return The name of the data group this data definition was initialized 
	 *         with.
	 */
	public
	String getDataGroup()
	{
		return m_dataGroup;
	}

	public
	CmUser getUser()
	{
		return m_user;
	}

	/**
	 * @return The version of the document this data definition was initialized 
	 *         with.
	 */
	public
	String getDocumentVersion()
	{
		return m_documentVersion;
	}

	public
	boolean hasElements()
	{
		return m_root!=null;
	}


	public
	void serialize() throws IOException
	{
		saveDataDefinition(m_resourceName+"."+m_dataGroup+".auiml.ser");
	}


	public
	void serialize(String path) throws IOException
	{
		if(path.endsWith(File.separator)==false)
			path=path+File.separator;

		saveDataDefinition(path+m_resourceName+"."+m_dataGroup+".auiml.ser");
	}

	public
	void destroy()
	{
		if(m_root!=null)
			m_root.destroy();

		m_resourceName=null;
		m_dataGroup=null;
		m_user=null;
		m_root=null;

		if(m_elementCache!=null)
		{
			m_elementCache.clear();
			m_elementCache=null;
		}
	}

	/**
	 * Associates a view with the data definition.
	 * 
	 * @param	renderer The view to associate with the data definition.
	 */
	public
	void setRenderer(Renderer renderer)
	{
		if(m_root!=null)
			m_root.setRenderer(renderer);
	}

	public
	Renderer getRenderer()
	{
		if(m_root==null)
			return null;

		return m_root.getRenderer();
	}


	/**
	 * @return The properties associated with this data definition.
	 */
	public
	Properties getRendererProperties()
	{
		if(m_rendererProperties!=null)
			return (Properties)m_rendererProperties.clone();
		else
			return null;
	}
	

	/**
	 * Returns the value of a property of the renderer.  If no property with the 
	 * specified name exists, <b>null</b> is returned.
	 * 
	 * @param	propertyName The name of the property to return.
	 */
	public
	Object getRendererProperty(String propertyName)
	{
		if(m_rendererProperties!=null)
			return m_rendererProperties.getProperty(propertyName);
		else
			return null;
	}


	/**
	 * Sets the document cache timeout.
	 */
	public
	void setDocumentCacheTimeout(int timeout)
	{
		m_documentCache.setTimeout(timeout);
	}


	public
	int getDocumentCacheTimeout()
	{
		return m_documentCache.getTimeout();
	}
	
	
	/**
	 * Removes the root element from this data definition so that 
	 * DataDefinition.destroy() does not destroy it.
	 */
	DataElement removeRootElement()
	{
		DataElement oldRoot = m_root;
		m_root = null;
		return oldRoot;
	}
	
	//
	// Private methods
	//
	private static synchronized
	String createResourceNameFromName(String name)
	{
		// Appends a suffix that no other generated name has, so that definitions built from a
		// reader or an element get their own key in the shared document cache, for example
		// "Panel$4".
		return name+"$"+(++m_generatedNameCount);
	}


	private
	void createSubtree() throws CmException
	{
		// A serialized tree takes priority over parsing. When one is found, the document version
		// stays null, because no document is consulted.
		m_root=loadDataDefinition();
		if(m_root==null) {
			CmDataDocument document=getDataDocument();
			// A resource that cannot be found leaves m_root null and the cache unbuilt.
			// hasElements() then reports false, and getElement returns null.
			if(document==null)
				return;

			m_documentVersion=document.getDocumentVersion();
			m_root=document.getSubtree(m_dataGroup);
		}
		buildCache(m_root);
		expandAliases(m_root);
	}

	private
	void createSubtree(Reader dataReader) throws CmException
	{
		CmDataDocument document=getDataDocument(dataReader);
		m_documentVersion=document.getDocumentVersion();
		m_root=document.getSubtree(m_dataGroup);
		buildCache(m_root);
		expandAliases(m_root);

		UtTrace.logInformation(CmResourceSupplier.format("dataGroupLocated", new Object[] {m_dataGroup}));
	}



	private
	CmDataDocument getDataDocument() throws CmException
	{
		// The cache is keyed by resource name only. The document is then given this instance's
		// renderer properties, so every holder of the cached document sees the properties of
		// whoever fetched it last.
		CmDataDocument document=(CmDataDocument)m_documentCache.get(m_resourceName);

		if(document==null)
		{
			if(UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Parsing document: "+m_resourceName);

			CmDataSaxDocumentHandler handler=new CmDataSaxDocumentHandler(m_resourceName, m_user);
			try
			{
				Reader auimlReader=getReaderForDocument();
				if (auimlReader==null)
					return null;

				try
				{
					handler.parseDocument(auimlReader);
				}
				finally
				{
					auimlReader.close();
				}
			}
			catch(IOException e)
			{
				throw new CmException(e);
			}

			document=new CmDataDocument(handler);

			m_documentCache.put(m_resourceName, document);

			UtTrace.logInformation(CmResourceSupplier.format("dataDocumentParsed", new Object[] {m_resourceName}));
		}
		else
		{
			if(UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Document retrieved from cache: "+m_resourceName);
		}

		document.setProperties(m_rendererProperties);
		return document;
	}


	private
	CmDataDocument getDataDocument(Reader auimlReader) throws CmException
	{
		// A cache hit ignores the reader entirely, so the stream's contents are not parsed and the
		// reader is not closed.
		CmDataDocument document=(CmDataDocument)m_documentCache.get(m_resourceName);

		if(document==null)
		{
			if(UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Parsing data stream: "+m_resourceName);

			CmDataSaxDocumentHandler handler=new CmDataSaxDocumentHandler(m_resourceName, m_user);
			try
			{
				Reader prefixedReader=prependDTD(auimlReader);
				try
				{
					handler.parseDocument(prefixedReader);
				}
				finally
				{
					prefixedReader.close();
				}
			}
			catch(IOException e)
			{
				throw new CmException(e);
			}

			document=new CmDataDocument(handler);

			m_documentCache.put(m_resourceName, document);
		}
		else
		{
			if(UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Data stream retrieved from cache: "+m_resourceName);
		}

		document.setProperties(m_rendererProperties);
		return document;
	}



	private
	Reader getReaderForDocument() throws IOException
	{
		InputStream resource=CmResourceSupplier.getAUIMLDocument(m_resourceName);
		if(resource==null)
			return null;

		Reader auimlReader=new InputStreamReader(resource);
		return prependDTD(auimlReader);

	}


	private
	Reader prependDTD(Reader auimlReader) throws IOException
	{
		if(m_inlineDTD==false)
			return auimlReader;

		Reader auimlHeaderReader;
		// The header bytes are decoded as ISO-8859-1 and placed in front of the document, so the
		// parser sees the DTD before the body.
		auimlHeaderReader=new InputStreamReader(new ByteArrayInputStream(CmResourceSupplier.getAUIMLHeaderBytes()), "ISO-8859-1");
		auimlReader=new CmSequenceReader(auimlHeaderReader, auimlReader);

		return auimlReader;
	}


	private
	void buildCache(CmDataElement element) throws CmException
	{
		// A fresh table is created on each build. Names from a previous root do not survive.
		m_elementCache=new Hashtable();
		buildCache0(element);
	}

	private
	void buildCache0(CmDataElement element) throws CmException
	{

		String elementName=element.getName();
		if(elementName!=null)
		{
			// Element names must be unique across the whole subtree, not just among siblings. The
			// message chosen depends on the root's container type.
			if(m_elementCache.get(elementName)!=null)
			{
				// based on m_root type determine the correct error message
				Object[] errorArgs = { elementName, m_root.getName() };
				switch (m_root.getType())
				{
					case 17:
						throw new CmException(CmResourceSupplier.format("duplicateNameTable", errorArgs));

					case 20:
						throw new CmException(CmResourceSupplier.format("duplicateNameTree", errorArgs));

					case 15:
						throw new CmException(CmResourceSupplier.format("duplicateNameGroup", errorArgs));

					case 16:
						throw new CmException(CmResourceSupplier.format("duplicateNameChoice", errorArgs));

					case 14:
						throw new CmException(CmResourceSupplier.format("duplicateNameDataGroup", errorArgs));

					case 22:
						throw new CmException(CmResourceSupplier.format("duplicateNameActionGroup", errorArgs));

					default:
						UtTrace.logWarning(CmResourceSupplier.format("unrecognizedContainerType", new Object[] {m_root.getTagName()}));
						throw new CmException(CmResourceSupplier.format("duplicateNameUnknown", errorArgs));
				}
			}



			m_elementCache.put(elementName, element);
		}

		// Styles are applied during the same walk. An element whose name is null is still styled,
		// but it cannot be found through getElement.
		loadProperties(element);

		for(Enumeration e=element.elements(); e.hasMoreElements(); )
			buildCache0((CmDataElement)e.nextElement());
	}

	private
	void loadProperties(CmDataElement element)
	{
		if(m_rendererProperties==null) return;
		String cssText=null;

		if (element instanceof CmClassable)
		{
			String styleClass=((CmClassable)element).getStyleClass();
			if(styleClass!=null)
			{
				// Style sources are applied in a fixed order: the style class, then
				// "@presentationName", then "@<resource>$<presentationName>". Each is passed to
				// setStyleProperties in that order.
				String key="@"+styleClass;

				cssText=m_rendererProperties.getProperty(key);
				if(cssText!=null)
				{
					if(UtTrace.isDiagnosticTraceEnabled())
						UtTrace.logDiagnostic("CmDataDefinition: Processing style class '"+key+"' for "+element.toString());

					element.setStyleProperties(parseCSS(cssText));
				}
			}
		}

		String presentationName=element.getPresentationName();
		if(presentationName!=null)
		{
			String key="@"+presentationName;
			cssText=m_rendererProperties.getProperty(key);
			if(cssText!=null)
			{
				if(UtTrace.isDiagnosticTraceEnabled())
					UtTrace.logDiagnostic("CmDataDefinition: Processing style properties for "+element.toString());

				element.setStyleProperties(parseCSS(cssText));
			}

			// The dynamic key combines the resource name and the presentation name. For example,
			// resource "a.Panel" and presentation "title" give "@a.Panel$title".
			StringBuffer sb=new StringBuffer("@");
			sb.append(m_resourceName);
			sb.append("$");
			sb.append(key.substring(1));
			String dynamicKey=sb.toString();

			cssText=m_rendererProperties.getProperty(dynamicKey);
			if(cssText!=null)
			{
				if(UtTrace.isDiagnosticTraceEnabled())
					UtTrace.logDiagnostic("CmDataDefinition: Processing dynamic style properties for "+element.toString());

				element.setStyleProperties(parseCSS(cssText));
			}
		}
	}

	private static
	Properties parseCSS(String cssText)
	{
		Properties properties=null;
		StringTokenizer cssTokens=new StringTokenizer(cssText, ";");
		while(cssTokens.hasMoreTokens())
		{
			String cssToken=cssTokens.nextToken().trim();
			// Only a trailing ';' gives an empty token, because StringTokenizer skips empty tokens
			// between delimiters. An all-blank token stops the parse, and later tokens are
			// dropped.
			if(cssToken.length()<=0)
				break;

			// Any token without a colon rejects the whole string and returns null, discarding the
			// pairs already parsed. Otherwise the result is null only when there were no pairs at
			// all.
			int colon=cssToken.indexOf(':');
			if (colon==-1)
			{
				UtTrace.logError(new IllegalArgumentException("Invalid CSS string: '"+cssText+"'"));
				return null;
			}

			if(properties==null)
				properties=new Properties();

			String name=cssToken.substring(0, colon).trim();
			String value=cssToken.substring(colon+1).trim();
			properties.setProperty(name, value);
		}

		return properties;
	}




	/**
	 * @param	element The element to start expanding aliases.
	 */
	private
	void expandAliases(CmDataElement element) throws CmException
	{
		// Aliases are expanded only when a data group was named. Children are handled first, so
		// any alias nested under an alias is replaced before its parent is.
		if(m_dataGroup==null)
			return;

		//
		// Process children
		//
		CmElement[] components=element.getChildElements();

		for(int c=0; c<components.length; c++)
		{
			// recurse into the child to expand the aliases
			expandAliases( (CmDataElement)components[c] );
		}

		if(element instanceof CmAliasElement)
		{
			String itemName=((CmAliasElement)element).getItemName();
			CmDataElement itemElement=(CmDataElement)getElement(itemName);

			if(itemElement==null)
			{
				Object[] args = new Object[] { itemName, m_dataGroup };
				throw new CmException(CmResourceSupplier.format("aliasNotFound", args));
			}

			CmDataElement clone=null;
			try
			{
				// The copy is built through reflection. The item's class must have a public
				// constructor taking (int type, <same class>), otherwise a CmException is thrown.
				clone=itemElement.getClass()
						.getConstructor(new Class[] {Integer.TYPE, itemElement.getClass()})
						.newInstance(new Object[] {new Integer(itemElement.getType()), itemElement});
			}
			catch(Exception e)
			{
				throw new CmException(e);
			}

			CmElement parentElement=element.getParentElement();

			try
			{
				// The clone is inserted before the alias is removed, so it takes the alias's place
				// among its siblings. The clone is not added to the element cache.
				parentElement.insertElementBefore(clone, element);
				parentElement.removeElement(element);
				element.destroy();
			}

			catch(DataException e)
			{
				throw new CmException(e);
			}
		}
	}



	private
	CmDataElement loadDataDefinition() throws CmException
	{
		String fileName=m_resourceName+"."+m_dataGroup;

		if(UtTrace.isDiagnosticTraceEnabled())
			UtTrace.logDiagnostic("CmDataDefinition: Attempting to load serialized data group: "+fileName);

		CmDataElement element=null;

		InputStream fileInput=null;
		GZIPInputStream gzipInput=null;
		ObjectInputStream objectInput=null;
		try
		{
			// A missing serialized file shows up as MissingResourceException and simply means
			// "parse instead". Read and class errors are fatal. The stream is closed either way.
			fileInput=CmResourceSupplier.getSerializedDataDefinition(fileName);
			gzipInput=new GZIPInputStream(fileInput);
			objectInput=new ObjectInputStream(gzipInput);

			element=(CmDataElement)objectInput.readObject();
			objectInput.close();
		}
		catch(java.util.MissingResourceException e)
		{
			return null;
		}
		catch(IOException e)
		{
			throw new CmException(e);
		}

		catch(ClassNotFoundException e)
		{
			throw new CmException(e);
		}
		finally
		{
			try
			{
				if(gzipInput!=null)
					gzipInput.close();
				else if(fileInput!=null)
					fileInput.close();
			}
			catch(IOException e)
			{
			}
		}


		Object[] args = new Object[] { fileName+".auiml.ser" };
		String message=CmResourceSupplier.format("fileLoaded", args);
		UtTrace.logInformation(message);

		// The loaded tree is returned as it was stored. Renderer properties are applied
		// afterwards, by buildCache.
		return element;
	}


	private
	void saveDataDefinition(String fileName) throws IOException
	{
		if(m_root==null)
		{
			Object[] args = new Object[] { m_resourceName };
			String message=CmResourceSupplier.format("nothingToSave", args);
			UtTrace.logWarning(message);
			return;
		}

		FileOutputStream file=null;
		GZIPOutputStream gzipOutput=null;
		ObjectOutputStream objectOutput=null;

		// Any existing file is overwritten. The file is closed on success and on an exception.
		file=new FileOutputStream(fileName);
		try
		{
			gzipOutput=new GZIPOutputStream(file);
			objectOutput=new ObjectOutputStream(gzipOutput);

			objectOutput.writeObject(m_root);
			objectOutput.flush();
			objectOutput.close();
		}
		finally
		{
			file.close();
		}


		Object[] args = new Object[] { fileName };
		String message=CmResourceSupplier.format("dataGroupSaved", args);
		UtTrace.logInformation(message);
	}



	/**
	 * Retrieves the root data element.
	 * @return The root element of the tree this object was initialized with.
	 */
	public
	DataElement getRootElement()
	{
		return m_root;
	}

	/**
	 * Retrieves a data element given its name.
	 * @param	elementName The name of the element to retrieve.
	 * @return	The data element matching the specified name, or <b>null</b> if 
	 *          no element can be found that matches the specified name.
	 */
	public
	DataElement getElement(String elementName)
	{
		if(m_root==null)
			return null;

		// The cache is consulted only while a root exists, so after destroy() or
		// removeRootElement() this returns null.
		if(elementName!=null)
			return (DataElement)m_elementCache.get(elementName);
		else
			return null;
	}


	/**
	 * Given a data element returns its parent.
	 * @param	element Which data element to return the parent for.
	 * @return	The parent element or <b>null</b> if there is no parent.
	 */
	public
	DataElement getParentElement(DataElement element)
	{
		try
		{
			// Anything other than a CmDataElement gives null, not an exception.
			return (DataElement)((CmDataElement)element).getParentElement();
		}

		catch(ClassCastException e)
		{
			return null;
		}
	}


	/**
	 * Returns the child data elements for a DataElement.  The number of 
	 * children may vary depending on the type of child it is.
	 * 
	 * @param	element The element for which to return the length.
	 * @return	Returns the data elements that are associated with this element.  
	 * @see #getParentElement
	 */
	public
	DataElement[] getChildElements(DataElement element)
	{
		DataElement[] children=new DataElement[0];

		// These are the logical children, which can differ from the physical list that
		// getWhenElements reads.
		Vector childList=((CmDataElement)element).getLogicalChildren();

		if(childList==null || childList.size()==0)
			return children;

		children=new CmDataElement[childList.size()];
		childList.copyInto(children);

		return children;
	}


	
	/**
	 * Returns an element when the parent is a choice, action group or data group 
	 * data element.
	 * 
	 * @param	element The element that the WhenElements are contained within.
	 * @return	Returns a WhenElement if the logical child is a Select.
	 */
	public
	WhenElement[] getWhenElements(DataElement element) throws DataException
	{
		WhenElement[] children=new WhenElement[0];

		Vector childList=((CmDataElement)element).getChildren();

		if(childList==null || childList.size()==0)
			return children;

		Vector v=new Vector();
		for(Enumeration e=childList.elements(); e.hasMoreElements();)
		{
			CmElement o=(CmElement)e.nextElement();
			if(o instanceof WhenElement)
				v.add(o);
		}

		children=new WhenElement[v.size()];
		v.copyInto(children);

		return children;
	}




	/** 
	 * This method is used to instantiate different types of data objects.
	 * @param	parentElement The parent element into which the new data element is 
	 *          to be added.
	 * @param	elementType The type of data element to create.
	 * @param	elementName The name to assign to the data element.  If 
	 *          <b>null</b>, the element is not assigned a name.
	 * 
	 * @return data element that is nested within the parent element.
	 */
	private
	CmDataElement createElement(CmDataElement parentElement, int elementType, String elementName) throws DataException
	{
		if (parentElement != null)
		{
			// only these parent types accept new children
			switch(parentElement.getType())
			{
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 35:
					break;

				default:
				{
					Object[] args = new Object[] {
						CmDataTags.AUIMLTags[elementType]};
					String msg = CmResourceSupplier.format("structCantChange", args);
					throw new DataException(msg);
				}
			}
		}

		CmDataElement childElement = null;
		switch(elementType)
		{
			case 31:
				childElement=new CmAudioElement(elementType);
				break;

			case 23:
				childElement=new CmActionElement(elementType);
				break;

			case 22:
				childElement=new CmActionGroupElement(elementType);
				break;

			case 29:
				childElement=new CmBooleanElement(elementType);
				break;

			case 27:
			case 28:
				childElement=new CmDateTimeElement(elementType);
				break;

			case 26:
				childElement=new CmNumberElement(elementType);
				break;

			case 30:
				childElement=new CmImageElement(elementType);
				break;

			case 19:
				childElement=new CmRowElement(elementType);
				break;

			case 21:
				childElement=new CmNodeElement(elementType);
				break;

			case 18:
				childElement=new CmRowStructureElement(elementType);
				break;

			case 25:
				childElement=new CmStringElement(elementType);
				break;

			case 10:
				childElement=new CmWhenElement(elementType);
				break;

			case 35:
				childElement=new CmValidValueElement(elementType);
				break;
				
			default:
			{
				Object[] args = new Object[] {
					new Integer(elementType)};
				String msg = CmResourceSupplier.format("invalidElementType", args);
				throw new DataException(msg);
			}
		}

		if(elementName!=null)
			childElement.setName(elementName);

		return childElement;
	}

	private
	CmDataElement createElementAfter(DataElement refElement, DataElement afterRefElement, int elementType, String elementName) throws DataException
	{
		// The name is checked against the whole definition's cache before anything changes. This
		// keeps names unique, the same rule buildCache enforces.
		if(elementName!=null && m_elementCache.get(elementName)!=null)
		{
			Object[] args=new Object[] {elementName, m_root.getName()};
			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", args));
		}

		CmDataElement parentElement=null;
		CmDataElement siblingElement=null;

		try
		{
			parentElement=(CmDataElement)refElement;
			siblingElement=(CmDataElement)afterRefElement;
		}

		catch(ClassCastException e)
		{
			throw new DataException(e);
		}

		// The new element is inserted before it is cached. A failed insert throws, and the name is
		// not reserved.
		CmDataElement childElement=createElement(parentElement, elementType, elementName);
		parentElement.insertElementAfter(childElement, siblingElement);

		if (elementName!=null)
		{
			m_elementCache.put(elementName, childElement);
		}	

		return childElement;
	}

	private
	CmDataElement createElementBefore(DataElement refElement, DataElement beforeRefElement, int elementType, String elementName) throws DataException
	{
		if(elementName!=null && m_elementCache.get(elementName)!=null)
		{
			Object[] args=new Object[] {elementName, m_root.getName()};
			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", args));
		}

		CmDataElement parentElement=null;
		CmDataElement siblingElement=null;

		try
		{
			parentElement=(CmDataElement)refElement;
			siblingElement=(CmDataElement)beforeRefElement;
		}

		catch(ClassCastException e)
		{
			throw new DataException(e);
		}
		CmDataElement childElement=createElement(parentElement, elementType, elementName);
		parentElement.insertElementBefore(childElement, siblingElement);

		if (elementName!=null)
		{
			m_elementCache.put(elementName, childElement);
		}	

		return childElement;
	}

	private
	CmDataElement createElementAfter(DataElement refElement, DataElement afterRefElement, DataElement source, String elementName) throws DataException
	{
		if(elementName!=null && m_elementCache.get(elementName)!=null)
		{
			Object[] args=new Object[] {elementName, m_root.getName()};
			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", args));
		}

		CmElement parentElement=null;
		CmDataElement siblingElement=null;
		CmDataElement childElement=null;

		try
		{
			parentElement=(CmDataElement)refElement;
			siblingElement=(CmDataElement)afterRefElement;
		}

		catch(ClassCastException e)
		{
			throw new DataException(e);
		}

		// A data group source is converted to a plain group before it is cloned.
		if (source instanceof CmDataGroupElement)	
		{
			source=((CmDataGroupElement)source).convertToGroup();
		}

		try
		{
			childElement=(CmDataElement)((CmDataElement)source).clone();
		}

		catch(CloneNotSupportedException e)
		{
			throw new DataException(e);
		}

		// A null elementName replaces the clone's name with null. The presentation name defaults
		// to the new name only when the source had none.
		childElement.setName(elementName);
		if(childElement.getPresentationName()==null)
			childElement.setPresentationName(elementName);
		
		parentElement.insertElementAfter(childElement, siblingElement);

		// Descendants are cached under "<elementName>.<childName>" so that the copy's names cannot
		// clash with the source's. The element itself is cached under elementName as given.
		addElementToCache(childElement, elementName);
				
		return childElement;
	}
	
	private
	CmDataElement createElementBefore(DataElement refElement, DataElement beforeRefElement, DataElement source, String elementName) throws DataException
	{
		if(elementName!=null && m_elementCache.get(elementName)!=null)
		{
			Object[] args=new Object[] {elementName, m_root.getName()};
			throw new DataException(CmResourceSupplier.format("duplicateNameDataGroup", args));
		}

		CmElement parentElement=null;
		CmDataElement siblingElement=null;
		CmDataElement childElement=null;

		try
		{
			parentElement=(CmDataElement)refElement;
			siblingElement=(CmDataElement)beforeRefElement;
		}

		catch(ClassCastException e)
		{
			throw new DataException(e);
		}

		if (source instanceof CmDataGroupElement)	
		{
			source=((CmDataGroupElement)source).convertToGroup();
		}	

		try
		{
			childElement=(CmDataElement)((CmDataElement)source).clone();
		}

		catch(CloneNotSupportedException e)
		{
			throw new DataException(e);
		}

		childElement.setName(elementName);
		
		// make sure there is some presentation name
		if(childElement.getPresentationName()==null)
			childElement.setPresentationName(elementName);
		
		parentElement.insertElementBefore(childElement, siblingElement);

		addElementToCache(childElement, elementName);
				
		return childElement;
	}
	
	
	
	/** 
	 * This method will create a StringElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of the StringElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the string data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the StringElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createStringElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 25, elementName);
	}

	public
	DataElement createStringElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 25, elementName);
	}


	/** 
	 * This method will create a NumberElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the reference element.
	 * @param	elementName The name to assign to the number data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the NumberElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public DataElement createNumberElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 26, elementName);
	}

	public
	DataElement createNumberElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 26, elementName);
	}

	/** 
	 * This method will create a DateElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of the DateElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the date data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the DateElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createDateElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 27, elementName);
	}

	public
	DataElement createDateElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 27, elementName);
	}

	/** 
	 * This method will create a TimeElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of the TimeElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the time data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the TimeElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createTimeElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 28, elementName);
	}

	public
	DataElement createTimeElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 28, elementName);
	}

	/** 
	 * This method will create a BooleanElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of the BooleanElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the boolean data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the BooleanElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createBooleanElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 29, elementName);
	}

	public
	DataElement createBooleanElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 29, elementName);
	}

	/** 
	 * This method will create a ImageElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of the ImageElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the image data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the ImageElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createImageElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 30, elementName);

	}

	public
	DataElement createImageElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 30, elementName);
	}

	/** 
	 * This method will create a AudioElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of the AudioElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the audio data element.  
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the AudioElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createAudioElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 31, elementName);
	}

	public
	DataElement createAudioElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 31, elementName);
	}

	/**
	 * Creates a row element and adds it to the table element that is represented 
	 * by refElement.
	 * @param	refElement A reference to the parent of the RowElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @param	elementName The name to assign to the row data element. 
	 *                If <b>null</b>, the element is not assigned a name. 
	 * @return A reference to the RowElement.
	 * @exception DataException
	 */
	public
	DataElement createRowElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 19, elementName);
	}
	
	public
	DataElement createRowElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 19, elementName);
	}
	
	
	/** 
	 * This method will create a RowStructureElement and make it a child of the 
	 * specified parent element.
	 * 
	 * @param	refElement Parent of RowStructureElement.
	 * @return A reference to the RowStructureElement.
	 * @exception DataException
	 */
	public
	DataElement createRowStructureElement(DataElement refElement) throws DataException
	{
		// A null reference element hands the null to the parent's insertElementAfter.
		return createElementAfter(refElement, null, 18, null);
	}
	
	public
	DataElement createRowStructureElementAfter(DataElement refElement, DataElement afterRefElement) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 18, null);
	}

	public
	DataElement createRowStructureElementBefore(DataElement refElement, DataElement beforeRefElement) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 18, null);
	}
	

	/**
	 * Creates a new NodeElement at the specified ordinal position relative to its 
	 * siblings.  If ordinal position is less than zero or exceeds the number of 
	 * siblings, an exception is thrown.  This method is not valid for static 
	 * trees.
	 * 
	 * @param	refElement A reference to the parent of the newly created NodeElement.
	 * @param	elementName The name to assign to the element.  If <b>null</b>, the 
	 *                element is not assigned a name.
	 * @return A NodeElement.
	 * @exception DataException
	 */
	public
	DataElement createNodeElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 21, elementName);
	}

	public
	DataElement createNodeElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 21, elementName);
	}

	/**
	 * This method will create a ActionElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of this AUIML action 
	 *                element. From a DataElement, you can use the 
	 *                Element.getParent method to return the DataElement 
	 *                that is the parent.
	 * @param	elementName The name to assign to the action data element. 
	 * @return A reference to the ActionElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createActionElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		// Action elements need a non-blank name. Other element types may be unnamed.
		if(elementName==null || elementName.trim().equals(""))
		{
			Object[] args = new Object[] {
				CmDataTags.AUIMLTags[23]};
			String msg = CmResourceSupplier.format("elementMustHaveName", args);
			throw new DataException(msg);
		}

		return createElementAfter(refElement, afterRefElement, 23, elementName);
	}

	public
	DataElement createActionElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		if(elementName==null || elementName.trim().equals(""))
		{
			Object[] args = new Object[] {
				CmDataTags.AUIMLTags[23]};
			String msg = CmResourceSupplier.format("elementMustHaveName", args);
			throw new DataException(msg);
		}

		return createElementBefore(refElement, beforeRefElement, 23, elementName);
	}

	/**
	 * This method will create a ActionGroupElement and make it a child of the 
	 * specified parent element.
	 * @param	refElement A reference to the parent of this AUIML action group 
	 *                element. From a DataElement, you can use the 
	 *                Element.getParent method to return the DataElement 
	 *                that is the parent.
	 * @param	elementName The name to assign to the action data group element. 
	 * @return A reference to the ActionGroupElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createActionGroupElementAfter(DataElement refElement, DataElement afterRefElement, String elementName) throws DataException
	{
		return createElementAfter(refElement, afterRefElement, 22, elementName);
	}

	public
	DataElement createActionGroupElementBefore(DataElement refElement, DataElement beforeRefElement, String elementName) throws DataException
	{
		return createElementBefore(refElement, beforeRefElement, 22, elementName);
	}
	
	/**
	 * This method will create a new group element in the DataDefinition as a 
	 * copy of the source element.
	 * @return A reference to the GroupElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createGroupElementAfter(DataElement refElement, DataElement afterRefElement, DataElement source, String elementName) throws DataException
	{
		// Adding a group while the renderer is active is only logged as a warning, and the change
		// still goes through.
		if(getRenderer()!=null && getRenderer().isActive())
		{
			// pass refElement name to warning message.
			String[]args = new String[1];
			if (refElement != null)
				args[0] = refElement.getName();
			else
				args[0] = "";
			UtTrace.logWarning(CmResourceSupplier.format("noAddRemoveGroupsAfterInvoke", args));
		}

		return createElementAfter(refElement, afterRefElement, source, elementName);
	}
	
	public
	DataElement createGroupElementBefore(DataElement refElement, DataElement beforeRefElement, DataElement source, String elementName) throws DataException
	{
		if(getRenderer()!=null && getRenderer().isActive())
		{
			// pass refElement name to warning message.
			String[]args = new String[1];
			if (refElement != null)
				args[0] = refElement.getName();
			else
				args[0] = "";
			UtTrace.logWarning(CmResourceSupplier.format("noAddRemoveGroupsAfterInvoke", args));
		}
		
		return createElementBefore(refElement, beforeRefElement, source, elementName);
	}
	

	/**
	 * This method will create a AUI Valid Value element and make it a child of the 
	 * specified parent element. A Valid Value element is used with an AUI Free 
	 * Form element.
	 * @param	refElement A reference to the parent of this AUIML valid value 
	 *                element. From a DataElement, you can use the 
	 *                Element.getParent method to return the DataElement 
	 *                that is the parent.
	 * @param	elementName The name to assign to the valid value element.
	 * @param	value The data value of the valid value.
	 * @return A reference to the ValidValueElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public
	DataElement createValidValueBefore(DataElement refElement, DataElement beforeRefElement, String elementName, String value) throws DataException
	{
		CmDataElement validValueElement = createElementBefore(refElement, beforeRefElement, 35, elementName);
		setValue(validValueElement, value);
		return validValueElement;
	}
	
	public
	DataElement createValidValueAfter(DataElement refElement, DataElement afterRefElement, String elementName, String value) throws DataException
	{
		CmDataElement validValueElement = createElementAfter(refElement, afterRefElement, 35, elementName);
		setValue(validValueElement, value);
		return validValueElement;
	}

	/**
	 * Retrieves the RowStructureElement for the specified element.
	 * 
	 * @param	parentElement The parent element whose row structure element 
	 *          is to be returned.
	 * @return	Returns the RowStructureElement for the specified element.
	 * @exception DataException
	 */
	public
	DataElement getRowStructureElement(DataElement parentElement) throws DataException
	{
		if (!(parentElement instanceof CmTableElement))
			throw new DataException();

		return ((CmTableElement)parentElement).getRowStructure();
	}



	/** 
	 * Removes the element from its parent.
	 * @exception DataException
	 * @param	element The element to remove from its parent
	 */
	public
	void destroyDataElement(DataElement element) throws DataException
	{
		// The parent's type, for the error message. It stays -1 only when the cast fails, and that
		// case throws invalidDataElement instead.
		int parentType = -1;

		try
		{
			CmDataElement theElement = (CmDataElement)element;
			CmElement theParent = (CmDataElement)theElement.getParentElement(); 

			// A null parent, such as the root, causes a NullPointerException here, which is not
			// caught.
			parentType = theParent.getType();

			switch(parentType)
			{
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 35:
				{
					//perform the removal
					theParent.removeElement(theElement);
					
					String elementName;
					if ((elementName = theElement.getName()) != null)
						m_elementCache.remove(elementName);

					// Delete the entry from hash table for each child of a deleted element
					removeDeletedChildNamesFromHashTable(new DataElement [] {theElement});

					// Elements that refer to this one are removed too, and each is checked through
					// the same parent-type rules. A reference in a parent that cannot change
					// therefore throws partway through.
					if(theElement instanceof CmAliasableDataElement)
					{
						CmAliasableDataElement[] refs= ((CmAliasableDataElement)theElement).getReferences();

						for(int z=0; z<refs.length; z++)
						{
							destroyDataElement(refs[z]);
						}
					}

					return;
				}	
				
				default:
				{
					// a group element may be removed from any parent
					if (theElement.getType() == 15)
					{
						if(getRenderer()!=null && getRenderer().isActive())
						{
							// pass refElement name to warning message.
							String[]args = new String[1];
							if (theParent != null)
								args[0] = theParent.getName();
							else
								args[0] = "";
							UtTrace.logWarning(CmResourceSupplier.format("noAddRemoveGroupsAfterInvoke", args));
						}

						//perform the removal
						theParent.removeElement(theElement);
		
						String elementName;
						if ((elementName = theElement.getName()) != null)
							m_elementCache.remove(elementName);

						// Delete the entry from hash table for each child of a deleted element
						removeDeletedChildNamesFromHashTable(new DataElement [] {theElement});

						if(theElement instanceof CmAliasableDataElement)
						{
							CmAliasableDataElement[] refs= ((CmAliasableDataElement)theElement).getReferences();

							for(int z=0; z<refs.length; z++)
							{
								destroyDataElement(refs[z]);
							}
						}
							
						return;
					}
					break;
				}
			}
		}
		catch (ClassCastException err)
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}

		Object[] args = new Object[] {
			CmDataTags.AUIMLTags[parentType]};
		String msg = CmResourceSupplier.format("structCantChange", args);
		throw new DataException(msg);
	}


	

	/**
	 * This method will create a WhenElement and make it a child of the
	 * specified parent element.
	 * @param	refElement A reference to the parent of the WhenElement.
	 *                From a DataElement, you can use the Element.getParent
	 *                method to return the DataElement that is the parent.
	 * @return A reference to the WhenElement.
	 * @see Element#getParent
	 * @exception DataException
	 */
	public 
	WhenElement createWhenElement(DataElement refElement) throws DataException
	{
		// The parent is not checked for duplicates here because a when element has no name. The
		// cast relies on CmWhenElement implementing WhenElement.
		return (WhenElement)createElementAfter(refElement, null, 10, null);
	}



	/**
	 * Destroys a WhenElement and removes it from the data definition.
	 */
	public
	void destroyWhenElement(WhenElement when)
	{
		try
		{
			// Anything other than a CmWhenElement is ignored silently. Removal failures are
			// logged, not thrown.
			if (when instanceof CmWhenElement)
				destroyDataElement((CmWhenElement)when);
		}
		catch(DataException e)
		{
			UtTrace.logWarning(e);
		}
	}



	/**
	 * @param	element The element to set the caption text for.
	 * @param	captionText The text to set the caption to.
	 * @exception DataException
	 */
	public
	void setCaptionText(DataElement element, String captionText) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setCaptionText(captionText);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @param	element The element to set the caption text for.
	 * @param	state The state to set the text for.
	 * @param	captionText The text to set the caption to.
	 * @exception DataException
	 */
	public
	void setCaptionTextForState(DataElement element, String state, String captionText) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setCaptionTextForState(state, captionText);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return The caption text for the specified element.
	 * @param	element The data element to get the caption for.
	 * @exception DataException
	 */
	public
	String getCaptionText(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getCaptionText();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return The caption text for the specified element.
	 * @param	element The data element to get the caption for.
	 * @param	state The state whose caption to get.
	 * @exception DataException
	 */
	public
	String getCaptionTextForState(DataElement element, String state) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getCaptionTextForState(state);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the name of the graphical image to be used with this element whenever 
	 * the machine is running in its native mode.
	 * 
	 * @param	element Specifies which element's icon will be set.
	 * @param	image The name specifying the image.  If the image is a value of 
	 *          <b>null</b>, the image is removed.
	 */
	public
	void setCaptionImageSrc(DataElement element, String image) throws DataException
	{
		setCaptionImageSource(element, image);
	}



	/**
	 * Sets the name of the graphical image to be used with this element whenever 
	 * the machine is running in its native mode.
	 * 
	 * @param	element Specifies which element's icon will be set.
	 * @param	image The name specifying the image.  If the image is a value of 
	 *          <b>null</b>, the image is removed.
	 */
	public
	void setCaptionImageSource(DataElement element, String image) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setCaptionImageSrc(image);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the ImageIcon to be used with this element.</p>
	 * 
	 * @param	element Specifies which element's icon will be set.
	 * @param	icon The ImageIcon used as the caption icon for this element.
	 */
	public
	void setCaptionImageIcon(DataElement element, ImageIcon icon) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setCaptionImageIcon(icon);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the name of the graphical image to be used with this element whenever 
	 * the machine is running in its native mode.
	 * 
	 * @param	element Specifies which element's icon will be set.
	 * @param	stateName Specifies which state of a node element's icon will be set.
	 * @param	imageName The name specifying the image.  If the image is a value of 
	 *          <b>null</b>, the image is removed.
	 */
	public
	void setCaptionImageSourceForState(DataElement element, String stateName, String imageName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setCaptionImageSrcForState(stateName, imageName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>If there is more than one graphic displayed for the element, 
	 * only one is returned.</li>
	 * </ul>
	 * @param	element Specifies which element the icon will be retrieved for.
	 */
	public
	String getCaptionImageSrc(DataElement element) throws DataException
	{
		return getCaptionImageSource(element);
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.
	 * @param	element Specifies which element the icon will be retrieved for.
	 */
	public
	String getCaptionImageSource(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getCaptionImageSrc();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return The ImageIcon used as a caption for this element.
	 * @param	element Specifies which element the icon will be retrieved for.
	 */
	public
	ImageIcon getCaptionImageIcon(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getCaptionImageIcon();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the graphical image associated with this element, if one exists.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>If there is more than one graphic displayed for the element, only 
	 * one is returned.</li>
	 * </ul>
	 * @param	element Specifies which element the icon will be retrieved for.
	 * @param	stateName Specifies which state of a node element's icon will be retrieved.
	 */
	public
	String getCaptionImageSourceForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getCaptionImageSrcForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the name of the audio URI to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * 
	 * @param	element Specifies which element's audio will be set.
	 * @param	audio The name specifying the audio URI.  If the audio URI is a 
	 *          value of <b>null</b>, the audio is removed.
	 */
	public
	void setCaptionAudioSrc(DataElement element, String audio) throws DataException
	{
		setCaptionAudioSource(element, audio);
	}



	/**
	 * Sets the name of the audio URI to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * 
	 * @param	element Specifies which element's audio will be set.
	 * @param	audio The name specifying the audio URI.  If the audio URI is a 
	 *          value of <b>null</b>, the audio is removed.
	 */
	public
	void setCaptionAudioSource(DataElement element, String audio) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setCaptionAudioSrc(audio);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the name of the audio URI to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * 
	 * @param	element Specifies which element's audio will be set.
	 * @param	stateName Specifies which state of a node element's audio will be set.
	 * @param	audioName The name specifying the audio URI.  If the audio URI is a 
	 *          value of <b>null</b>, the audio is removed.
	 */
	public
	void setCaptionAudioSourceForState(DataElement element, String stateName, String audioName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setCaptionAudioSrcForState(stateName, audioName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the audio associated with this element, if one exists.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>If there is more than one audio for the element, only 
	 * one is returned.</li>
	 * </ul>
	 * @param	element Specifies which element the audio will be retrieved for.
	 */
	public
	String getCaptionAudioSrc(DataElement element) throws DataException
	{
		return getCaptionAudioSource(element);
	}



	/**
	 * Returns the audio associated with this element, if one exists.
	 * @param	element Specifies which element the audio will be retrieved for.
	 */
	public
	String getCaptionAudioSource(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getCaptionAudioSrc();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the audio associated with this element, if one exists.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>If there is more than one audio for the element, only 
	 * one is returned.</li>
	 * </ul>
	 * @param	element Specifies which element the audio will be retrieved for.
	 * @param	stateName The state of a node element whose audio will be retrieved.
	 */
	public
	String getCaptionAudioSourceForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getCaptionAudioSrcForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the hint text for the specified element.  This string is displayed for 
	 * a user in native GUI mode or in a speech/voice enabled environment.
	 * @param	element The element to set the hint text for.
	 * @param	hintText String the defines the message to use for this element.
	 * @exception DataException
	 */
	public
	void setHintText(DataElement element, String hintText) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setHintText(hintText);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the hint text for a specific state of the specified element.This 
	 * string is displayed for a user in native GUI mode or in a speech/voice 
	 * enabled environment.

	 * @param	element The element to set the hint text for.
	 * @param	stateName Specifies which state of a node element's hint ext will 
	 *          be set.
	 * @param	hintText The string the defines the message to use for this element.
	 * @exception DataException
	 */
	public
	void setHintTextForState(DataElement element, String stateName, String hintText) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setHintTextForState(stateName, hintText);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the hint text for the specified element.
	 * @param	element The element to return the hint text for.
	 * @return The method returns the hint text set for the element.
	 * @exception DataException
	 */
	public
	String getHintText(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getHintText();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the hint text for a given state of the specified element.
	 * @param	element The element to return the hint text for.
	 * @param	stateName The state of a node element whose hint text is to be retrieved.
	 * @return The method returns the hint text set for the element and state name.
	 * @exception DataException
	 */
	public
	String getHintTextForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getHintTextForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the name of the graphical image to be used with this element 
	 * whenever the machine is running in its native mode.
	 * @param	element The element to set the hint display icon for.
	 * @param	image Specifies the name of the image.  If the value is 
	 *          <b>null</b>, the image is removed.
	 */
	public
	void setHintImageSrc(DataElement element, String image) throws DataException
	{
		setHintImageSource(element, image);
	}



	/**
	 * Sets the name of the graphical image to be used with this element 
	 * whenever the machine is running in its native mode.
	 * @param	element The element to set the hint display icon for.
	 * @param	image Specifies the name of the image.  If the value is 
	 *          <b>null</b>, the image is removed.
	 */
	public
	void setHintImageSource(DataElement element, String image) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setHintImageSrc(image);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the name of the graphical image to be used with this element 
	 * whenever the machine is running in its native mode.
	 * @param	element The element to set the hint display icon for.
	 * @param	stateName Specifies which state of a node element's hint icon 
	 *          will be set.
	 * @param	image Specifies the name of the image.  If the value is <b>null</b>, 
	 *          the image is removed.
	 */
	public
	void setHintImageSourceForState(DataElement element, String stateName, String image) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setHintImageSrcForState(stateName, image);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.  If there is more than one graphic displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the hint display icon from.
	 */
	public
	String getHintImageSrc(DataElement element) throws DataException
	{
		return getHintImageSource(element);
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.  If there is more than one graphic displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the hint display icon from.
	 */
	public
	String getHintImageSource(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getHintImageSrc();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.  If there is more than one graphic displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the hint display icon from.
	 * @param	stateName The state of the node element to return.
	 */
	public
	String getHintImageSourceForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getHintImageSrcForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the name of the audio to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * @param	element The element to set the hint display audio uri for.
	 * @param	audio Specifies the name of the audio file.  If the value is 
	 *          <b>null</b>, the audio is removed.
	 */
	public
	void setHintAudioSrc(DataElement element, String audio) throws DataException
	{
		setHintAudioSource(element, audio);
	}



	/**
	 * Sets the name of the audio to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * @param	element The element to set the hint display audio uri for.
	 * @param	audio Specifies the name of the audio file.  If the value is 
	 *          <b>null</b>, the audio is removed.
	 */
	public
	void setHintAudioSource(DataElement element, String audio) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setHintAudioSrc(audio);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the name of the audio to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * @param	element The element to set the hint display audio uri for.
	 * @param	stateName Specifies which state of a node element's hint audio 
	 *          will be set.
	 * @param	audio Specifies the name of the audio file.  If the value is <b>null</b>, 
	 *          the audio is removed.
	 */
	public
	void setHintAudioSourceForState(DataElement element, String stateName, String audio) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setHintAudioSrcForState(stateName, audio);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the url for the audio associated with this element, if 
	 *         one exists.  If there is more than one audio displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the hint display audio uri from.
	 */
	public
	String getHintAudioSrc(DataElement element) throws DataException
	{
		return getHintAudioSource(element);
	}



	/**
	 * @return Returns the url for the audio associated with this element, if 
	 *         one exists.  If there is more than one audio displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the hint display audio uri from.
	 */
	public
	String getHintAudioSource(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getHintAudioSrc();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the url for the audio associated with this element, if 
	 *         one exists.  If there is more than one audio displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the hint display audio uri from.
	 * @param	stateName The state of the node element to return.
	 */
	public
	String getHintAudioSourceForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getHintAudioSrcForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the help text for the specified element.
	 * @param	element The element to set the help text for.
	 * @param	helpText String the defines the message to use for this element.
	 * @exception DataException
	 */
	public
	void setHelpText(DataElement element, String helpText) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setHelpText(helpText);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the help text for a specific state of the specified element.
	 * @param	element The element to set the help text for.
	 * @param	stateName Specifies which state of a node element's help text 
	 *          will be set.
	 * @param	helpText String the defines the message to use for this element.
	 * @exception DataException
	 */
	public
	void setHelpTextForState(DataElement element, String stateName, String helpText) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setHelpTextForState(stateName, helpText);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the help text for the specified element.
	 * @return Help text.
	 * @param	element The element to return the help text for.
	 * @exception DataException
	 * @see #setHelpText
	 */
	public
	String getHelpText(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getHelpText();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the help text for a given state of the specified element.
	 * @param	element The element to return the help text for.
	 * @param	stateName The state of a node element whose help text should be 
	 *          retrieved.
	 * @return The method returns the help text for the node and state name.
	 * @exception DataException
	 */
	public
	String getHelpTextForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getHelpTextForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the name of the image file to be used with this element whenever 
	 * the machine is running in its native mode.
	 * @param	element The element to set the help display icon for.
	 * @param	image Specifies the name of the image.  If the value is <b>null</b>, 
	 *          the image is removed.
	 * @exception DataException
	 */
	public
	void setHelpImageSrc(DataElement element, String image) throws DataException
	{
		setHelpImageSource(element, image);
	}



	/**
	 * Sets the name of the image file to be used with this element whenever 
	 * the machine is running in its native mode.
	 * @param	element The element to set the help display icon for.
	 * @param	image Specifies the name of the image.  If the value is <b>null</b>, 
	 *          the image is removed.
	 * @exception DataException
	 */
	public
	void setHelpImageSource(DataElement element, String image) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setHelpImageSrc(image);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the name of the image file to be used with this element whenever 
	 * the machine is running in its native mode.
	 * @param	element The element to set the help display icon for.
	 * @param	stateName Specifies which state of a node element's help icon 
	 *          will be set.
	 * @param	image Specifies the name of the image.  If the value is null, 
	 *          the image is removed.
	 * @exception DataException
	 */
	public
	void setHelpImageSourceForState(DataElement element, String stateName, String image) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setHelpImageSrcForState(stateName, image);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.  If there is more than one graphic displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the help display icon from.
	 */
	public
	String getHelpImageSrc(DataElement element) throws DataException
	{
		return getHelpImageSource(element);
	}



	/**
	 * @return Returns the graphical image associated with this element, if 
	 *         one exists.  If there is more than one graphic displayed for 
	 *         the element, only one is returned.
	 * @param	element The element to return the help display icon from.
	 */
	public
	String getHelpImageSource(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getHelpImageSrc();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the graphical image associated with this element and the 
	 *         state name.
	 * @param	element Specifies which element the icon will be retrieved for.
	 * @param	stateName The state of the node element whose image should be 
	 * returned.
	 */
	public
	String getHelpImageSourceForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getHelpImageSrcForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}




	/**
	 * Sets the name of the audio to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * @param	element The element to set the help display audio uri for.
	 * @param	audio Specifies the name of the audio file.  If the value is 
	 *          <b>null</b>, the help is removed.
	 * @exception DataException
	 */
	public
	void setHelpAudioSrc(DataElement element, String audio) throws DataException
	{
		setHelpAudioSource(element, audio);
	}



	/**
	 * Sets the name of the audio to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * @param	element The element to set the help display audio uri for.
	 * @param	audio Specifies the name of the audio file.  If the value is 
	 *          <b>null</b>, the help is removed.
	 * @exception DataException
	 */
	public
	void setHelpAudioSource(DataElement element, String audio) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setHelpAudioSrc(audio);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Sets the name of the audio to be used with this element whenever 
	 * the machine is running in its audio sensitive mode.
	 * @param	element The element to set the help display audio for.
	 * @param	stateName Specifies which state of a node element's help audio 
	 *          will be set.
	 * @param	audio Specifies the name of the audio file.  If the value is <b>null</b>, 
	 *          the help is removed.
	 * @exception DataException
	 */
	public
	void setHelpAudioSourceForState(DataElement element, String stateName, String audio) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			((CmNodeElement)element).setHelpAudioSrcForState(stateName, audio);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the audio associated with this element, if 
	 *         one exists. If there is more than one audio for 
	 *         the element, only one is returned.
	 * @param	element Specifies which element the audio will be retrieved for.
	 * @exception DataException
	 */
	public
	String getHelpAudioSrc(DataElement element) throws DataException
	{
		return getHelpAudioSource(element);
	}



	/**
	 * @return Returns the audio associated with this element, if 
	 *         one exists. If there is more than one audio for 
	 *         the element, only one is returned.
	 * @param	element Specifies which element the audio will be retrieved for.
	 * @exception DataException
	 */
	public
	String getHelpAudioSource(DataElement element) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getHelpAudioSrc();
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @return Returns the audio associated with this element, if 
	 *         one exists.  If there is more than one audio for 
	 *         the element, only one is returned.
	 * @param	element Specifies which element the audio will be retrieved for.
	 * @param	stateName The state of the node element to return.
	 * @exception DataException
	 */
	public
	String getHelpAudioSourceForState(DataElement element, String stateName) throws DataException
	{
		if (element instanceof CmNodeElement)
		{
			return ((CmNodeElement)element).getHelpAudioSrcForState(stateName);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}





	/**
	 * Sets the data value of this Element to the value contained in the 
	 * value string.
	 * @param	element The element to set the value for.
	 * @param	value  A string that supplies the data value for this 
	 *          DataElement.  The string will be converted to type String, 
	 *          Number, Date, Time, or Boolean depending on the type of 
	 *          DataElement. For example, for a StringElement, the method 
	 *          returns a string.  For a NumberElement it tries to convert 
	 *          the String value into a long value.  You can use the valid 
	 *          methods are:  "getFirstElementValue", "getFirstNumericValue", 
	 *          "getFirstBooleanValue"
	 * @exception DataException
	 */
	public
	void setValue(DataElement element, String value) throws DataException
	{
		if (element instanceof CmDataItemElement)
		{
			((CmDataItemElement)element).setValue(value);
		}
		else if (element instanceof CmGroupElement)
		{
			((CmGroupElement)element).setValue(value);
		}
		else if (element instanceof CmValidValueElement)
		{
			((CmValidValueElement)element).setValue(value);
		}
		else
		{
			// A non-element argument fails with ClassCastException instead of a DataException.
			Object[] args = new Object[] { ((CmElement)element).getTagName() };
			throw new DataException(CmResourceSupplier.format("cantHaveValue", args));
		}
	}



	/**
	 * Returns the data value of this Element. The data value will be an 
	 * object.
	 * @param	element The element whose value should be retrieved.
	 * @return The method returns the data value of the element.
	 * @see #setValue
	 * <li>This method will return the data value as a string regardless of 
	 *     the type of DataElement. For example, if the DataElement is a 
	 *     NumberElement, the method returns a string and not a number.</li>
	 * <li>If the DataElement is a RowElement, NodeElement, ChildrenElement, 
	 *     RootElement, or a ContentElement element, then an empty string ( 
	 *     &quot;&quot; ) is returned.</li>
	 * @exception DataException
	 */
	public
	String getValue(DataElement element) throws DataException
	{
		if (element instanceof CmValueContainer)
			return ((CmValueContainer)element).getValue();
		else
		{
			Object[] args = new Object[] { ((CmElement)element).getTagName() };
			throw new DataException(CmResourceSupplier.format("cantHaveValue", args));
		}

	}


	/**
	 * Adds an attribute to a data element.  Attribute names should be in 
	 * upper case letters.     
	 * @param	element The data element to set the attribute on.
	 * @param	name The name of the attribute value.  Attribute names should be 
	 *          in upper case letters.
	 * @param	value The value to assign to the attribute.
	 * @exception DataException
	 */
	public
	void setAttribute(DataElement element, String name, String value) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			((CmDataElement)element).setAttribute(name, value);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * Returns the value of the named attribute as a string, or <b>null</b> if no 
	 * such attribute exists. Names of attributes should be in upper case letters.
	 * @param	element The data element to get the attribute from.
	 * @param	name The string name of the attribute whose value is to be retrieved.
	 * @return The method returns a string containing the attribute value.
	 * @exception DataException if <b>name</b> contains an invalid value or is null.
	 */
	public
	String getAttribute(DataElement element, String name) throws DataException
	{
		if (element instanceof CmDataElement)
		{
			return ((CmDataElement)element).getAttribute(name);
		}
		else
		{
			Object[] args = new Object[] { element.toString() };
			throw new DataException(CmResourceSupplier.format("invalidDataElement", args));
		}
	}



	/**
	 * @param	element The element to set the selected state for.
	 * @param	selected Specifies whether the data element is selected or not 
	 *          (boolean true or false). The SELECTED attribute of a data element 
	 *          is defined only for the following element types:  ActionElement, 
	 *          ListElement.  If the value is true and the parent container does 
	 *          not allow multiple selections (the selectPolicy for the parent of 
	 *          this element is AUIMLDTD.SELECTION_POLICY_ONE), then you will 
	 *          unset the selected flag on all of the child elements contained 
	 *          within the parent.
	 * @exception DataException
	 */
	public
	void setSelected(DataElement element, boolean selected) throws DataException
	{
		if (element instanceof CmSelectable)
		{
			// if I am an action, list, or item in choice or table or tree
			if ( element instanceof CmListElement || element instanceof CmRowElement || element instanceof CmActionElement )
			{
				DataElement parent = getParentElement(element);
				int parentType = ((CmDataElement)parent).getType();

				// The selection policy is applied only under choices, tables and action groups. An
				// action group whose policy is "NONE" refuses any change, including deselection.
				if ( parentType == 16 || parentType == 17 || parentType == 22 )
				{
					// find the current setting of my parent
					String currentSelectionPolicy = ((CmDataElement)parent).getAttribute(CmDataTags.AUIMLAttribs[15]);

					// Check that the selection is allowed
					if (parentType == 22 && currentSelectionPolicy != null && currentSelectionPolicy.equals("NONE"))
					{
						Object[] args = new Object[] {
							parent.getName()};
						String message = CmResourceSupplier.format("selectionNotAllowed", args);
						throw new DataException(message);
					}

					if ( selected == true && currentSelectionPolicy != null && currentSelectionPolicy.equalsIgnoreCase(CmDataTags.selectionPolicyStrings[0]) )
					{
						// When one selection is allowed, the siblings are cleared first. Large
						// tables keep their selection by row, so it is cleared through the table,
						// not through the loaded children.
						if ( (parent instanceof CmTableElement) == false || (((CmTableElement)parent).isLargeTable()==false))
						{
							for ( Enumeration e = ((CmDataElement)parent).elements(); e.hasMoreElements(); )
							{
								// found the data element that is selected
								Object aChild = e.nextElement();

								if ( aChild instanceof CmSelectable && ((CmSelectable)aChild).isSelected() == true )
								{
									// remove the selection on this element
									((CmSelectable)aChild).setSelected(false);
								}
							}
						}
						else
						{
							((CmTableElement)parent).clearLargeTableSelectedRows();
						}
					}
				}
			} // set the selected value on this element; for a large table set the corresponding row

			// In a large table, a row's number is the loaded start row plus its position
			// among the loaded rows. For example, with start row 100 the third row is row
			// 102.
			if (getParentElement(element) instanceof CmTableElement && ((CmTableElement)getParentElement(element)).isLargeTable() == true)
			{
				CmTableElement tableElement = (CmTableElement)getParentElement(element);
				CmElement[] children = tableElement.getChildElements();
				int iRow = tableElement.getLargeTableStartRow()-1;
				for (int i=0;i<children.length;i++)
				{
					if (children[i] instanceof CmRowElement)
						iRow++;
					if (children[i].equals(element))
					{
						//set the selected flag on the corresponding row
						tableElement.setLargeTableRowSelected(iRow, selected);
						// A child not found among the table's children is neither selected nor
						// reported.
						return;
					}
				}
			}
			else
			{
				((CmSelectable)element).setSelected(selected);
			}
		}
		else
		{
			Object[] args = new Object[] {
				"SELECTED",
				((CmElement)element).getTagName()};
			String message = CmResourceSupplier.format("noSuchAttribute",args);
			throw new DataException(message);
		}
	}



	/**
	 * @return Returns boolean <b>true</b> if selected; false otherwise.
	 * @param	element The element to return the value of the selected state for.
	 * @exception DataException
	 */
	public
	boolean isSelected(DataElement element) throws DataException
	{
		if (element instanceof CmSelectable)
		{
			return ((CmSelectable)element).isSelected();
		}
		else
		{
			Object[] args = new Object[] {
				"SELECTED",
				((CmElement)element).getTagName()};
			String message = CmResourceSupplier.format("noSuchAttribute",args);
			throw new DataException(message);
		}
	}


	/**
	 * Associates a valid flag with an element. This method will set the valid 
	 * flag for the element specified by the refElement parameter.
	 * 
	 * @param refElement The data element to set the valid flag for
	 * @param valid a<br>Boolean</b> value used to set the <i>valid</i> 
	 *              flag on the specified element.
	 * @exception DataException
	 */
	public void setValid(DataElement refElement, boolean valid) throws DataException {

		if (refElement instanceof CmValidatable) {
			CmValidatable node = (CmValidatable) refElement;
			node.setValid(valid);
		}
		else {
			Object[] args = new Object[] {
				"VALID",
				((CmElement)refElement).getTagName() };
			String message = CmResourceSupplier.format("noSuchAttribute",args);
			throw new DataException(message);
		}
	}
	

	/**
	 * Determines whether of not an element's data value is valid.
	 * @param refElement the element to return the value of the valid flag for
	 * @return boolean <b>true</b> if valid; false otherwise.
	 * @exception DataException
	 */
	public boolean isValid(DataElement refElement) throws DataException {
		
		boolean valid=true;

		if (refElement instanceof CmValidatable) {
			CmValidatable node = (CmValidatable)refElement;
			valid = node.isValid();
		}
		else{
			Object[] args = new Object[] {
				"VALID",
				((CmElement)refElement).getTagName()};
			String message = CmResourceSupplier.format("noSuchAttribute",args);
			throw new DataException(message);
		}
				
		return valid;
	}


	public
	String getStyleProperty(DataElement element, String key)
	{
		if(!(element instanceof CmDataElement))
			return null;

		return ((CmDataElement)element).getStyleProperty(key);
	}

	public
	void setStyleProperty(DataElement element, String key, String value) throws DataException
	{
		if(!(element instanceof CmDataElement))
			throw new DataException("Style Properties cannot be set on DataElement "+element.toString());

		CmDataElement cm=(CmDataElement)element;
		if(value==null)
			cm.removeStyleProperty(key);
		else
			cm.setStyleProperty(key, value);
	}

	public
	Enumeration getStylePropertyNames(DataElement element)
	{
		Vector v=new Vector();
		// This empty enumeration is returned for a non-Cm element, so callers never get null.
		Enumeration e=v.elements();

		if(!(element instanceof CmDataElement))
			return e;

		return ((CmDataElement)element).getStylePropertyNames();
	}




	/**
	 * Returns an enumeration of selected elements.  Selectable data elements 
	 * include association of types ListElement, RowElement, and NodeElement 
	 * under ChoiceElement, TableElement, ActionGroupElement, and TreeElement 
	 * data elements.  This method is not allowed on large tables. To access the 
	 * selected rows on a large table use <b>getLargeTableSelectedRows()</b>.  
	 * The hasMoreElements method of the TreeDataIterator iterator returns true 
	 * while there are additional elements to visit in the tree; it returns 
	 * <b>false</b> when there are no more elements.  The iterator's nextElement 
	 * method returns a DataElement object.  
	 * @param	element The data element to retrieve the selected items from.
	 * @return A TreeDataIterator enumeration instance that can be used to 
	 * retrieve child objects of the parent.
	 * @exception DataException
	 */
	public
	Enumeration selectedElements(DataElement element) throws DataException
	{
		// Choice, table and tree are the only element types supported. Other types get a
		// DataException, and a non-element argument gets a ClassCastException.
		if (!(element instanceof CmChoiceElement) && 
			!(element instanceof CmTableElement) &&
			!(element instanceof CmTreeElement))
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		if (element instanceof CmTableElement && ((CmTableElement)element).isLargeTable() == true)
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		// The enumerator looks one element ahead, so hasMoreElements only tests whether the
		// lookahead is null. Parent types other than 16, 17 and 20 never set the lookahead, so
		// those give no elements.
		class Enumerator implements Enumeration
		{
			int m_parentType;
			Enumeration m_children;
			Object m_nextElement;

			Enumerator(DataElement element)
			{
				m_parentType = ((CmDataElement)element).getType();
				m_children = ((CmDataElement)element).elements();

				getNextElement();
			}

			public
			boolean hasMoreElements()
			{
				return m_nextElement != null;
			}

			public
			Object nextElement()
			{
				Object next = m_nextElement;
				getNextElement();

				return next;
			}

			void getNextElement()
			{
				if (!m_children.hasMoreElements())
				{
					m_nextElement = null;
					return;
				}

				switch(m_parentType)
				{
					case 16:
						m_nextElement = m_children.nextElement();
						while (true)
						{
							// stop at a selected element or at one whose parent is not a choice
							if ((m_nextElement instanceof CmSelectable && ((CmSelectable)m_nextElement).isSelected())
								|| ((CmDataElement)m_nextElement).getParentElement().getType() != 16)
							{
								break;
							}
							
							if (!m_children.hasMoreElements())
							{
								m_nextElement=null;
								break;
							}

							m_nextElement=m_children.nextElement();
						}
						break;

					case 17:
						m_nextElement = m_children.nextElement();
						while (true)
						{
							if (m_nextElement instanceof CmRowElement && ((CmRowElement)m_nextElement).isSelected())
							{
								break;
							}

							if (!m_children.hasMoreElements())
							{
								m_nextElement=null;
								break;
							}

							m_nextElement=m_children.nextElement();
						}
						break;

					case 20:
						m_nextElement = m_children.nextElement();
						while (true)
						{
							if (m_nextElement instanceof CmNodeElement && ((CmNodeElement)m_nextElement).isSelected())
							{
								break;
							}

							if (!m_children.hasMoreElements())
							{
								m_nextElement=null;
								break;
							}

							m_nextElement=m_children.nextElement();
						}
						break;
				}
			}
		}

		return new Enumerator(element);
	}



	/**
	 * Returns number of selected elements of a choice element or a table element.
	 * @param	element The data element to count the selected items in.
	 * @return The method returns an integer specifying how many selected items 
	 * are in this element.
	 * @exception DataException
	 * <li>Selectable data elements include association of types ListElement, 
	 *     RowElement, NodeElement, ActionElement.</li>
	 * <li>If the type of element is not AUI_CHOICE, AUI_TABLE, AUI_TREE, then 
	 *     a DataException is thrown.  </li>
	 * <li>For large tables the count is taken from 
	 *     <b>getLargeTableSelectedRowCount()</b> of CmTableElement.</li>
	 */
	public
	int getSelectedElementCount(DataElement element) throws DataException
	{
		if (!(element instanceof CmChoiceElement) && 
			!(element instanceof CmTableElement) &&
			!(element instanceof CmTreeElement))
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		int count = 0;

		switch(((CmDataElement)element).getType())
		{
			case 16:
				for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
				{
					Object aChild = e.nextElement();
					if ( aChild instanceof CmDataItemElement && ((CmDataItemElement)aChild).isSelected() == true )
					{
						count++;
					}
				}
				break;

			case 17:
				// For large tables the count comes from the table's selection, not from the rows
				// currently loaded.
				if (((CmTableElement)element).isLargeTable() == true)
				{
					count = ((CmTableElement)element).getLargeTableSelectedRowCount();
				}
				else
				{
					for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
					{
						Object aChild = e.nextElement();
						if ( aChild instanceof CmRowElement && ((CmRowElement)aChild).isSelected() == true )
						{
							count++;
						}
					}
				}
				break;

			case 20:
				for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
				{
					Object aChild = e.nextElement();
					if ( aChild instanceof CmNodeElement && ((CmNodeElement)aChild).isSelected() == true )
					{
						count++;
					}
				}
				break;
		}

		return count;
	}



	/**
	 * Returns the enumeration of selectable data elements, other than action 
	 * elements. Data elements include association of types ListElement, 
	 * RowElement, and NodeElement under ChoiceElement, TableElement,
     * ActionGroupElement, and TreeElement data elements.  This method is 
     * not allowed on large tables.  To access the selected rows on a large 
     * table use <b>getLargeTableSelectedRows()</b>.  The hasMoreElements 
     * method of the TreeDataIterator iterator returns true while there 
     * are additional elements to visit in the tree.  It returns false 
     * when there are no more elements.  The iterator's nextElement method 
     * returns a DataElement object.
	 * @param	element The data element to return the selected items in.
	 * @return The method returns a TreeDataIterator selectable elements.
	 * @exception DataException
	 */
	public
	Enumeration selectableElements(DataElement element) throws DataException
	{
		if (!(element instanceof CmChoiceElement) && 
			!(element instanceof CmTableElement) &&
			!(element instanceof CmTreeElement))
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		if (element instanceof CmTableElement && ((CmTableElement)element).isLargeTable() == true)
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		class Enumerator implements Enumeration
		{
			int m_parentType;
			Enumeration m_children;
			Object m_nextElement;

			Enumerator(DataElement element)
			{
				m_parentType = ((CmDataElement)element).getType();
				m_children = ((CmDataElement)element).elements();

				getNextElement();
			}

			public
			boolean hasMoreElements()
			{
				return m_nextElement != null;
			}

			public
			Object nextElement()
			{
				Object next = m_nextElement;
				getNextElement();

				return next;
			}

			void getNextElement()
			{
				if (!m_children.hasMoreElements())
				{
					m_nextElement = null;
					return;
				}

				switch(m_parentType)
				{
					case 16:
						m_nextElement = m_children.nextElement();
						while (true)
						{
							if (m_nextElement instanceof CmDataItemElement)
							{
								break;
							}

							if (!m_children.hasMoreElements())
							{
								m_nextElement=null;
								break;
							}

							m_nextElement=m_children.nextElement();
						}
						break;

					case 17:
						m_nextElement = m_children.nextElement();
						while (true)
						{
							if (m_nextElement instanceof CmRowElement)
							{
								break;
							}

							if (!m_children.hasMoreElements())
							{
								m_nextElement=null;
								break;
							}

							m_nextElement=m_children.nextElement();
						}
						break;

					case 20:
						m_nextElement = m_children.nextElement();
						while (true)
						{
							if (m_nextElement instanceof CmNodeElement)
							{
								break;
							}

							if (!m_children.hasMoreElements())
							{
								m_nextElement=null;
								break;
							}

							m_nextElement=m_children.nextElement();
						}
						break;
				}
			}
		}

		return new Enumerator(element);
	}



	/**
	 * Returns the number of selectable data elements, other than action 
	 * elements, for a given group or table element.
	 * @param	element The data element to count the selected items in (use a 
	 *                choice element or a table element for the specified 
	 *                element type).  
	 * @return The method returns the number of selected items.
	 * @exception DataException
	 * <li>Selectable data elements include association of types ListElement, 
	 *     RowElement, and NodeElement.</li>
	 * <li>If the type of element is not AUI_CHOICE, AUI_TABLE, AUI_TREE, 
	 *     then a DataException is thrown.</li>
	 * <li>For large tables the count is taken from <b>getTotalRows()</b> 
	 *     of CmTableElement.</li>
	 */
	public
	int getSelectableElementCount(DataElement element) throws DataException
	{
		if (!(element instanceof CmChoiceElement) && 
			!(element instanceof CmTableElement) &&
			!(element instanceof CmTreeElement))
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		int count = 0;

		switch(((CmDataElement)element).getType())
		{
			case 16:
				for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
				{
					Object aChild = e.nextElement();
					if ( aChild instanceof CmDataItemElement  )
					{
						count++;
					}
				}
				break;

			case 17:
				if (((CmTableElement)element).isLargeTable() == true)
				{
					// For a large table this counts every row, including those not loaded, while
					// getSelectableElementAt can only reach the loaded ones.
					count = ((CmTableElement)element).getTotalRows();
				}
				else
				{
					for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
					{
						Object aChild = e.nextElement();
						if ( aChild instanceof CmRowElement )
						{
							count++;
						}
					}
				}
				break;

			case 20:
				for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
				{
					Object aChild = e.nextElement();
					if ( aChild instanceof CmNodeElement )
					{
						count++;
					}
				}
				break;
		}

		return count;
	}



	/**
	 * Gets the next selectable element at the index position of a given 
	 * group or table element.
	 * <p/><b>Notes</b>
	 * <ul>
	 * <li>Selectable data elements include association of types ListElement, 
	 *     RowElement, and NodeElement.</li>
	 * <li>If the type of element index position is not valid, then a 
	 *     DataException is thrown.</li>
	 * </ul>
	 * @param	element The parent of the DataElement to return.
	 * @param	index The position of the DataElement.
	 * @return The method returns the requested selectable data element.
	 * @exception Throws a DataException if the type of element is not a 
	 * choice, table, or tree AUI element type.  
	 */
	public 
	DataElement getSelectableElementAt(DataElement element, int index) throws DataException
	{
		if (!(element instanceof CmChoiceElement) && 
			!(element instanceof CmTableElement) &&
			!(element instanceof CmTreeElement))
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("unsupportedElementType", args));
		}

		int count = 0;
		DataElement retElement = null;

		iterating:
		{
			switch(((CmDataElement)element).getType())
			{
				case 16:
					for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
					{
						Object aChild = e.nextElement();
						if ( aChild instanceof CmDataItemElement  )
						{
							if(count++ == index)
							{
								retElement = (DataElement)aChild;
								break iterating;
							}
						}
					}
					break iterating;

				case 17:
					// For a large table, an absolute row index is made relative to the loaded
					// window. For example, row 105 with start row 100 gives the fifth loaded row,
					// at index 5.
					index = getTranslatedIndexForLargeTable((CmTableElement)element, index); // condition for large table requests					
					for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
					{
						Object aChild = e.nextElement();
						if ( aChild instanceof CmRowElement )
						{
							if(count++ == index)
							{
								retElement = (DataElement)aChild;
								break iterating;
							}
						}
					}
					break iterating;

				case 20:
					for ( Enumeration e = ((CmDataElement)element).elements(); e.hasMoreElements(); )
					{
						Object aChild = e.nextElement();
						if ( aChild instanceof CmNodeElement )
						{
							if(count++ == index)
							{
								retElement = (DataElement)aChild;
								break iterating;
							}
						}
					}
					break iterating;
			}
		}

		// A failed lookup reports the translated index and the number of candidates it scanned.
		if (retElement == null)
		{
			Object[] args = new Object[] {
				new Integer(index), new Integer(count)};
			throw new DataException(CmResourceSupplier.format("indexOutOfBounds", args));
		}

		return retElement;
	}

	/**
	 * Gets the sort criteria used for an AUI table element.
	 * @param	element Which element the sort criteria is to be retrieved from.
	 * @return The array of sort criteria that is associated with the specified 
	 *         table element.
	 * @see #getFilterCriteria
	 * @exception DataException
	 */
	public
	ColumnSortDescriptor[] getSortCriteria(DataElement element) throws DataException
	{
		if(element instanceof CmTableElement)
			return ((CmTableElement)element).getSortCriteria();
		else{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("notTable", args));
		}

	}


	public void setSortCriteria(DataElement element, ColumnSortDescriptor[] sortDescriptors) throws DataException {
		if (element instanceof CmTableElement) {
			((CmTableElement)element).setSortCriteria(sortDescriptors);
		}
		else {
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("notTable", args));
		}
	}



	/**
	 * Gets the filter criteria used for an AUI table element.
	 * @param	element Specifies which element the filter criteria is to 
     *                be retrieved from.
	 * @return The array of filter criteria that is associated with the 
	 *         specified table element.
	 * @exception DataException
	 * @see #getSortCriteria
	 */
	public
	ColumnFilterDescriptor[] getFilterCriteria(DataElement element) throws DataException
	{
		if(element instanceof CmTableElement)
			return ((CmTableElement)element).getFilterCriteria();
		else
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("notTable", args));
		}
	}



	/**
	 * Sets the filter criteria used for an AUI Table element.
	 * @param	element Which element the filter criteria is to be set on.
	 * @param	filterDescriptors The filter values to apply to the table element.
	 * @exception DataException
	 * @see #getFilterCriteria
	 */
	public
	void setFilterCriteria(DataElement element, ColumnFilterDescriptor[] filterDescriptors) throws DataException
	{
		if (element instanceof CmTableElement)
		{
			((CmTableElement)element).setFilterCriteria(filterDescriptors);
		}
		else
		{
			Object[] args = new Object[] {
				((CmDataElement)element).getTagName()};
			throw new DataException(CmResourceSupplier.format("notTable", args));
		}
	}




	/**
	 * Writes the Business Object in XML format.
	 * 
	 * @param	w A Writer object that will receive the XML output.
	 */
	public
	void writeXML(Writer w) throws IOException
	{
		String lineSeparator = System.getProperty("line.separator");

		if(m_root==null)
		{
			Object[] args = new Object[] { m_resourceName };
			String message=CmResourceSupplier.format("rootIsEmpty", args);
			UtTrace.logWarning(message);
			return;
		}
		else{

			// A prolog and DOCTYPE are written only when the DTD is not inlined. With inlining on,
			// the output starts directly at the AUIML element.
			if (m_inlineDTD==false)
			{
				w.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + lineSeparator);
				w.write("<!DOCTYPE AUIML SYSTEM \""+m_systemID+"\">" + lineSeparator + lineSeparator);
			}

			if(UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Writing XML to "+w.toString());

			// A tree loaded from a serialized file or made from an element has no document version.
			w.write((getDocumentVersion() == null ? "<AUIML>" : "<AUIML VERSION=\"" + getDocumentVersion() + "\">") + lineSeparator);
			m_root.toXML(w,"    ");
			w.write("</AUIML>" + lineSeparator);

			if(UtTrace.isDiagnosticTraceEnabled())
				UtTrace.logDiagnostic("CmDataDefinition: Write of XML complete");
		}
	}

	/**
	 * Returns the tag attribute values for the specified element.
	 * 
	 * @param	element The element to return the tag attribute value for.
	 * @return	Returns the tag name for an element.
	 */
	public
	String getTagName(DataElement element)
	{
		try
		{
			return ((CmDataElement)element).getTagName();
		}

		catch(ClassCastException e)
		{
			return null;
		}
	}


//
// internals
//
	// adds the element and its descendants to the cache, prefixing their names with the modifier
	private void addElementToCache(CmDataElement theElement, String modifier)
	{
		String elementName;
		elementName = theElement.getName();
		if (elementName != null )
		{
			// The prefix is applied once: a child named "x" under modifier "m" becomes "m.x" and
			// is renamed. The modifier is passed down unchanged, so grandchildren are also
			// prefixed with just "m.".
			if (modifier!=null && !elementName.equals(modifier))
			{
				elementName=modifier+"."+elementName;
				theElement.setName(elementName);
			}
			UtTrace.logDiagnostic("Adding '"+elementName+"'");
			m_elementCache.put(elementName,theElement);
		}
		
		CmElement[] components = theElement.getChildElements();
		
		for(int z=0; z<components.length; z++)
		{
			addElementToCache((CmDataElement)components[z], modifier);
		}
	}

	// removes the names of the elements and their descendants from the cache
	private void removeDeletedChildNamesFromHashTable(DataElement [] elements) 
	{
		if (elements == null)
			return;

		CmElement[] children;
        for (int i = 0; i < elements.length; i++)
		{
            if (elements[i] != null)
			{
				try
				{
					String name = elements[i].getName();

					if (name != null)
						m_elementCache.remove(name); // remove saved name
		        }
				catch (DataException e)
				{
				}

				children = ((CmDataElement)elements[i]).getChildElements();
		        // The method returns as soon as it meets a null child array, which skips the rest
		        // of the elements in this call.
		        if (children == null)
					return;

		        DataElement [] dataChildren = new DataElement[children.length];
		        for (int j =0; j < children.length; j++)
				{
					// Children that are not DataElement stay null in the array. The recursion
					// skips nulls.
					if (children[j] instanceof DataElement)
						dataChildren[j] = (DataElement)children[j];
		        }
		        removeDeletedChildNamesFromHashTable(dataChildren);
		    }
		}
	}

	// returns the index relative to the loaded rows of a large table; for other
	// tables the index is returned unchanged.
	private int getTranslatedIndexForLargeTable(CmTableElement refElement, int targetRow)
	{
		if (refElement.isLargeTable() == true) // large table special case
		{
			try
			{
				// If the start row cannot be read, the index is used unchanged.
				targetRow -= refElement.getLargeTableStartRow();
			}
			catch (DataException e) {;}
		}

		return targetRow;
	}

	/**
	 * Sets the error message for a RowElement, ColumnDef, ColumnGroup, 
	 * LoadingElement or WarningElement or DataItemElement.
	 * 
	 * @param	dataElement - The data element to set the error message for
	 * @param	errorMessage - The errorMessage assigned to the dataElement
	 * @exception DataException
	 */
	public void setErrorMessage(DataElement dataElement, String errorMessage) throws DataException {

		if ((dataElement != null) && (dataElement instanceof CmDataElement)) {
			CmDataElement theElement = (CmDataElement)dataElement;
			theElement.setErrorMessage(errorMessage);
		}
		else
			throw new DataException("Element " + dataElement.toString() + " cannot contain an error message");

	}
	
	/**
	 * Gets the name of the help set that is/will be associated with this 
	 * data definition.
	 * @return java.lang.String
	 */
	public
	String getHelpSetName()
	{
		//
		//If the root element have the style property defined, return it as the 
		//helpset name. Otherwise, default is {resource name}.hs
		//

		// for dynamic groups, the help set of the selected child group is used
		String helpSet = null;
		DataElement root = getRootElement();
		if (root instanceof CmDataGroupElement)
		{
			CmDataGroupElement dataGroup = (CmDataGroupElement)root;
			int groupStyle = dataGroup.getStyle();

			// For group styles 2 and 3 the help set comes from the first selected child group.
			// Those children must all be CmGroupElement, or the cast fails.
			if((groupStyle == 2) ||
			   (groupStyle == 3))
			{
				Vector children = dataGroup.getLogicalChildren();
				int size = children.size();

				CmGroupElement child = null;
				for(int i=0; i<size; i++)
				{
					child = (CmGroupElement)children.elementAt(i);
	                if(child.isSelected())
					{
						helpSet = child.getStyleProperty("HELPSET");
						break;
					}
				}
			}
			else
			{
				helpSet = dataGroup.getStyleProperty("HELPSET");
			}	
		}
		else
		{
			// A null root causes a NullPointerException here. A non-Cm root causes a
			// ClassCastException.
			helpSet = ((CmDataElement)root).getStyleProperty("HELPSET");
		}
		
		if(helpSet != null)
		{
			UtTrace.logInformation("CmDataDefinition.getHelpSetName returning overridden helpset name: " +helpSet);
		}
		else
		{
			String resourceName = m_resourceName;
			// The default takes the last dotted part of the resource name, for example "a.b.Panel"
			// gives "Panel.hs". A generated name keeps its suffix, as in "Panel$4521.hs".
			String baseName = resourceName.substring(resourceName.lastIndexOf(".") + 1);
			helpSet = baseName + ".hs";
			UtTrace.logInformation("CmDataDefinition.getHelpSetName returning defualt helpset name: " +helpSet);
		}
		return helpSet;
	}
	
	/**
	 * Gets the help ID that is/will be associated with this 
	 * data definition.
	 * @return java.lang.String
	 */
	public
	String getHelpID()
	{
		//
		//If the root element have the style property defined, return it as the 
		//helpID. Otherwise, default is:  {resourceName}.{datagroup name}
		//
		
		// for dynamic groups, the help ID of the selected child group is used
		String helpID = null;
		CmGroupElement selectedChild = null;
		DataElement root = getRootElement();
		if (root instanceof CmDataGroupElement)
		{
			CmDataGroupElement dataGroup = (CmDataGroupElement)root;
			int groupStyle = dataGroup.getStyle();
			
			if((groupStyle == 2) ||
			   (groupStyle == 3))
			{
				Vector children = dataGroup.getLogicalChildren();
				int size = children.size();
				
				CmGroupElement child = null;
				for(int i=0; i<size; i++)
				{
					child = (CmGroupElement)children.elementAt(i);
					if(child.isSelected())
					{
						helpID = child.getStyleProperty("HELPID");
						selectedChild = child;
						break;
					}
				}
			}
			else
			{
				helpID = dataGroup.getStyleProperty("HELPID");
			}	
		}
		else
		{
			helpID = ((CmDataElement)root).getStyleProperty("HELPID");
		}
		
		if(helpID != null)
		{
			UtTrace.logInformation("CmDataDefinition.getHelpID returning overridden helpID: " +helpID);
		}
		else
		{
			String groupName = getDataGroup();
			// When a child group is selected and named, it replaces the data group name. For
			// example, resource "a.Panel" with child "Page2" gives "Panel.Page2".
			if(selectedChild != null)
			{
				String selectedChildName = selectedChild.getName();
				if(selectedChildName != null && selectedChildName.trim().length()>0)
					groupName = selectedChildName;				
			}
			
			String resourceName = getResourceName();
			String baseName = resourceName.substring(resourceName.lastIndexOf(".") + 1);
		
			// With no data group, the default becomes "<base>.null".
			helpID = baseName + '.' + groupName;
			UtTrace.logInformation("CmDataDefinition.getHelpID returning default helpID: " +helpID);
		}
		
		return helpID;
	}

	private
	static
	String getCopyright()
	{
		return "(C)Copyright Example Corp. 2000, 2001";
	}
	
}
