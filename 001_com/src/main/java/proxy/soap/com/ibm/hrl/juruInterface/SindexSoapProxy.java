/*
 * Forwards index and crawler operations to a remote SOAP RPC service through Apache SOAP. The
 * constructor registers bean serializers for five value types on the registry of a single Call
 * object, and every public remote method then reuses that one Call. Each one resolves the
 * endpoint, sets the method name, encoding style and target object URI, packs its arguments into a
 * parameter vector, invokes, and turns a returned SOAP fault into a SOAPException. The Call is
 * rewritten for each request, so the remote methods are synchronized on the proxy instance and one
 * request is fully built and sent before the next starts. Methods that return data cast the
 * response's return value to their declared type.
 */
package proxy.soap.com.ibm.hrl.juruInterface;

import com.ibm.hrl.juruInterface.IndexStatus;
import com.ibm.hrl.juruInterface.SearchQuery;
import com.ibm.hrl.juruInterface.SearchResult;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.Constants;
import org.apache.soap.Fault;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.encoding.soapenc.BeanSerializer;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;

/**
 * Each instance holds its own Call, registry and endpoint, while the Class caches at the bottom
 * are static and shared by all instances.
 */
public class SindexSoapProxy {
    /**
     * One Call per proxy, reused by every remote method; its method name and parameters are
     * overwritten on each request, which is why access goes through synchronized methods.
     */
    private Call call = new Call();
    /**
     * Endpoint in use; null until setEndPoint is called or getURL parses the default string on
     * first need.
     */
    private URL url = null;
    /**
     * Default endpoint string, parsed only when url is still null at the moment getURL runs.
     */
    private String stringURL = "http://localhost:8080/JuruSOAP/servlet/rpcrouter";
    /**
     * Must stay declared after call: field initializers run in textual order, so moving this above
     * call would dereference a null Call during construction. This is the Call's own registry, so
     * types mapped here apply to every request made through call.
     */
    private SOAPMappingRegistry smr = call.getSOAPMappingRegistry();


    /**
     * Each mapping ties a qualified name in the SOAP encoding style to a Java class, with a
     * BeanSerializer in both directions, so objects of that class are written and read through
     * their JavaBean properties.
     */
    public SindexSoapProxy() {
	
   
	    // searchResult Mappings
	    BeanSerializer serialOp6 = new BeanSerializer();
	    // A fresh serializer pair is created for each type; the two local variables are just
	    // reassigned before each mapTypes call.
	    BeanSerializer deserialOp6 = new BeanSerializer();
	    ((XMLJavaMappingRegistry) smr).mapTypes(
	    		
	    		Constants.NS_URI_SOAP_ENC, 
	    		new QName("http://www.sindexsoap.com/schemas/SindexSoapRemoteInterface", "com.ibm.hrl.juruInterface.SearchResult"),
	    		com.ibm.hrl.juruInterface.SearchResult.class, serialOp6, 
	    		deserialOp6);
	    
	    // searchQuery Mappings
	    serialOp6 = new BeanSerializer();
	    // searchByScore and searchByDate send a SearchQuery as an argument, and this mapping is
	    // what lets the Call write it.
	    deserialOp6 = new BeanSerializer();
	   
	    ((XMLJavaMappingRegistry) smr).mapTypes(
	    		
	    		Constants.NS_URI_SOAP_ENC, 
	    		new QName("http://www.sindexsoap.com/schemas/SindexSoapRemoteInterface", "com.ibm.hrl.juruInterface.SearchQuery"),
	    		com.ibm.hrl.juruInterface.SearchQuery.class, serialOp6, 
	    		deserialOp6);
	    
          // scoreSorter Mappings
 	    serialOp6 = new BeanSerializer();
 	    // The local names in these QNames are fully qualified class names under one schema
 	    // namespace; a message element typed with a different QName will not be matched to this
 	    // deserializer.
 	    deserialOp6 = new BeanSerializer();

	    ((XMLJavaMappingRegistry) smr).mapTypes(
	    		
	    		Constants.NS_URI_SOAP_ENC, 
	    		new QName("http://www.sindexsoap.com/schemas/SindexSoapRemoteInterface", "com.ibm.hrl.juruInterface.ScoreSorter"),
	    		com.ibm.hrl.juruInterface.ScoreSorter.class, serialOp6, 
	    		deserialOp6);
	    
	    // dateSorter Mappings
	    serialOp6 = new BeanSerializer();
	    // Adding another bean type means repeating this block with its own QName and class.
	    deserialOp6 = new BeanSerializer();

	    ((XMLJavaMappingRegistry) smr).mapTypes(
	    		
	    		Constants.NS_URI_SOAP_ENC, 
	    		new QName("http://www.sindexsoap.com/schemas/SindexSoapRemoteInterface", "com.ibm.hrl.juruInterface.DateSorter"),
	    		com.ibm.hrl.juruInterface.DateSorter.class, serialOp6, 
	    		deserialOp6);   
	    	    
	    //IndexStatus
	    serialOp6 = new BeanSerializer();
	    // IndexStatus is the declared return type of getIndexStatus, whose cast depends on this
	    // mapping producing an IndexStatus instance.
	    deserialOp6 = new BeanSerializer();

	    ((XMLJavaMappingRegistry) smr).mapTypes(
	    		
	    		Constants.NS_URI_SOAP_ENC, 
	    		new QName("http://www.sindexsoap.com/schemas/SindexSoapRemoteInterface", "com.ibm.hrl.juruInterface.IndexStatus"),
	    		com.ibm.hrl.juruInterface.IndexStatus.class, serialOp6, 
	    		deserialOp6);     
	    
  
	    
    } 

    /**
     * Overrides the default endpoint for all later calls. Passing null makes the next getURL parse
     * the default string again, because getURL reads stringURL only when url is null.
     */
    public synchronized void setEndPoint(URL url) {
        this.url = url;
    } 

    /**
     * Returns the set endpoint or, if none, the parsed default, so it may assign url as a side
     * effect; a malformed default string surfaces here as MalformedURLException.
     */
    public synchronized URL getEndPoint() throws MalformedURLException {
        return getURL();
    } 

    /**
     * Resolves the endpoint lazily and caches it in url. It is not synchronized itself, but every
     * caller shown holds the instance lock, which keeps its check-then-assign on url from
     * interleaving with setEndPoint. Example: with url null and the default string, the first call
     * builds the URL and later calls return that same object without parsing.
     */
    private URL getURL() throws MalformedURLException {
        // An empty default string counts as absent, so null comes back only when neither url nor a
        // usable default exists.
        if (url == null && stringURL != null && stringURL.length() > 0) {
            url = new URL(stringURL);
        } 

        return url;
    } 

    /**
     * Sends an index directory and a property table. The Hashtable argument relies on a serializer
     * already present in the Call's registry, since the constructor adds none for it. Nothing is
     * returned; success means only that no fault came back.
     */
    public synchronized void setCrawlerProperties(java.lang.String indexDir, Hashtable prop) throws Exception {
        // Every remote method targets this same object URI; only the method name and parameters
        // differ between them.
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        // An empty SOAPAction string is passed to invoke for every operation.
        String SOAPActionURI = "";

        // Checked before the Call is touched, so a missing endpoint leaves the previous request's
        // settings in place rather than half rewritten.
        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("setCrawlerProperties");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        // Parameters are added in the order of the remote signature, since SOAP RPC encoding sends
        // them in sequence; the String class is looked up once and cached in the static field on
        // first use.
        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        Parameter _p = new Parameter("prop", hashtableClass == null ? (hashtableClass = loadClass("java.util.Hashtable")) : hashtableClass, prop, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_p);
        ((RPCMessage)call).setParams(_params);

        // getURL is called again here and returns the same cached URL; transport failures come out
        // of invoke as exceptions rather than as faults.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        // A fault from the server is rethrown with its code and string, so callers see server
        // failures and the missing-endpoint case through the same exception type.
        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * One String parameter named indexDir; the name travels in the request, so it must match the
     * server's parameter name.
     */
    public synchronized void createIndex(java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("createIndex");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * Differs from deleteIndex only in the remote method name sent; what each does is decided on
     * the server.
     */
    public synchronized void clearIndex(java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("clearIndex");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * Both arguments share the cached String class; the second is sent under the name
     * stopWordsFileName, after indexDir.
     */
    public synchronized void createIndexWithSW(java.lang.String indexDir, java.lang.String stopWordsFileName) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("createIndexWithSW");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        Parameter _stopWordsFileName = new Parameter("stopWordsFileName", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, stopWordsFileName, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_stopWordsFileName);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

	/**
	 * Sends the old and new locations in that order; swapping the two addElement calls would swap
	 * their positions in the request.
	 */
	public synchronized void renameIndex(
	java.lang.String oldLocation,
	java.lang.String newLocation) throws Exception {
	        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
	        String SOAPActionURI = "";

	        if (getURL() == null) {
	            throw new SOAPException(Constants.FAULT_CODE_CLIENT,
	                    "A URL must be specified via SindexSoapProxy.setEndPoint(URL)."
	            );
	        } 

	        ((RPCMessage)call).setMethodName("renameIndex");
	        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
	        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

	        Vector  _params = new Vector();
	        Parameter _oldLocation = new Parameter(
	                    "oldLocation",
	                    stringClass == null ?
	                    (stringClass = loadClass("java.lang.String")) : stringClass,
	                    oldLocation,
	                    Constants.NS_URI_SOAP_ENC);
	        _params.addElement(_oldLocation);
	        Parameter _newLocation = new Parameter(
	                "newLocation",
	                stringClass == null ?
	                (stringClass = loadClass("java.lang.String")) : stringClass,
	                newLocation,
	                Constants.NS_URI_SOAP_ENC);
 	        _params.addElement(_newLocation);
 	        
	        ((RPCMessage)call).setParams(_params);

	        Response resp = call.invoke(getURL(), SOAPActionURI);

	        if (resp.generatedFault()) {
	            Fault fault = resp.getFault();

	            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

	            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
	        } 

	        return;
	    } 

    /**
     * rootUrl travels as a plain String, not a URL, so its form is not checked on this side.
     */
    public synchronized void executeCrawlerRoot(java.lang.String rootUrl, java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("executeCrawlerRoot");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _rootUrl = new Parameter("rootUrl", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, rootUrl, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_rootUrl);
        Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * Same request pattern as createIndex, differing only in the remote method name.
     */
    public synchronized void executeCrawler(java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("executeCrawler");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * The only method returning a single bean; the value is cast to IndexStatus, so a response
     * carrying another type ends in ClassCastException even though the remote call succeeded.
     */
    public synchronized IndexStatus getIndexStatus(java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("getIndexStatus");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        // The return value holds the result already deserialized through the registry mappings set
        // up in the constructor.
        Parameter refValue = resp.getReturnValue();

        return (IndexStatus)refValue.getValue();
    } 

    /**
     * Sends the query bean through its BeanSerializer mapping and expects an array of
     * SearchResult, whose elements are read back through the SearchResult mapping.
     */
    public synchronized SearchResult[] searchByScore(java.lang.String indexDir, SearchQuery searchParams) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("searchByScore");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        // The SearchQuery class has its own cache field; the parameter's declared class selects
        // which serializer writes the value.
        Parameter _searchParams = new Parameter("searchParams", searchQueryClass == null ? (searchQueryClass = loadClass("com.ibm.hrl.juruInterface.SearchQuery")) : searchQueryClass, searchParams, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_searchParams);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        Parameter refValue = resp.getReturnValue();

        // The array cast succeeds only if the response decoded to a SearchResult array rather than
        // a general object array.
        return (SearchResult[])refValue.getValue();
    } 

    /**
     * Counterpart of setCrawlerProperties: returns the table the server sends back for that
     * directory, cast to Hashtable.
     */
    public synchronized Hashtable getCrawlerProperties(java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("getCrawlerProperties");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        Parameter refValue = resp.getReturnValue();

        return (Hashtable)refValue.getValue();
    } 

    /**
     * Identical to searchByScore except for the remote method name; how results are ordered is
     * left to the server.
     */
    public synchronized SearchResult[] searchByDate(java.lang.String indexDir, SearchQuery searchParams) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("searchByDate");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        Parameter _searchParams = new Parameter("searchParams", searchQueryClass == null ? (searchQueryClass = loadClass("com.ibm.hrl.juruInterface.SearchQuery")) : searchQueryClass, searchParams, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_searchParams);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        Parameter refValue = resp.getReturnValue();

        return (SearchResult[])refValue.getValue();
    } 

    /**
     * One String parameter; the remote method name alone distinguishes this from clearIndex and
     * createIndex.
     */
    public synchronized void deleteIndex(java.lang.String indexDir) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("deleteIndex");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexDir = new Parameter("indexDir", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexDir, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexDir);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * Unlike the other index operations the parameter is named indexName; that name is sent in the
     * request, so it must match the server's.
     */
    public synchronized void merge(java.lang.String indexName) throws Exception {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.SindexSoap";
        String SOAPActionURI = "";

        if (getURL() == null) {
            throw new SOAPException(Constants.FAULT_CODE_CLIENT, "A URL must be specified via SindexSoapProxy.setEndPoint(URL).");
        } 

        ((RPCMessage)call).setMethodName("merge");
        ((RPCMessage)call).setEncodingStyleURI(Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);

        Vector _params = new Vector();Parameter _indexName = new Parameter("indexName", stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, indexName, Constants.NS_URI_SOAP_ENC);
        _params.addElement(_indexName);
        ((RPCMessage)call).setParams(_params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        if (resp.generatedFault()) {
            Fault fault = resp.getFault();

            ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);

            throw new SOAPException(fault.getFaultCode(), fault.getFaultString());
        } 

        return;
    } 

    /**
     * Class objects for parameter types, filled lazily by the conditional expressions at each
     * Parameter construction and shared by all proxy instances.
     */
    static Class stringClass;
    static Class hashtableClass;
    static Class searchQueryClass;


    /**
     * Resolves a class by name with Class.forName; a missing class is rethrown as
     * NoClassDefFoundError, which is an Error, so code catching Exception around a proxy call will
     * not catch it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } 
    } 

}
