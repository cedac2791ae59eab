/*
 * Client-side stub that turns local Java calls into Apache SOAP RPC requests against one remote
 * index service. The service calls cover index creation, clearing, deletion, renaming and merging,
 * crawler runs and settings, status queries and searches. The constructor first registers bean
 * serializers for the service's data types on the registry owned by a single shared Call object.
 * Every remote method then follows the same path: it resolves the endpoint through getURL,
 * reconfigures that shared Call with method name, encoding style, target URI and an ordered
 * parameter Vector, and invokes it. It then either throws a SOAPException built from the returned
 * fault or casts and returns the result. Because all requests change the one Call, the public
 * methods are synchronized on the proxy instance.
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
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.rpc.Response;
import org.apache.soap.util.xml.XMLJavaMappingRegistry;

public class NgramSindexSoapProxy {
    /**
     * One Call instance is reused and reconfigured by every remote method. Its registry is read
     * into smr below, and Java runs field initializers in textual order, so this field must stay
     * declared before smr or that initializer would dereference null.
     */
    private Call call = new Call();
    private URL url = null;
    /**
     * Fallback endpoint used by getURL whenever url is null. It is parsed only when first needed,
     * so a malformed value here would surface as MalformedURLException from the first request
     * rather than from the constructor.
     */
    private String stringURL = "http://localhost:8080/JuruSOAP/servlet/rpcrouter";
    /**
     * Type mappings added to this registry in the constructor apply to every request and response
     * sent through the shared call.
     */
    private SOAPMappingRegistry smr = call.getSOAPMappingRegistry();

    /**
     * Class objects cached per type name, filled lazily through loadClass on first use; being
     * static, one lookup serves every proxy instance.
     */
    static Class stringClass;
    static Class hashtableClass;
    static Class searchQueryClass;
    static Class searchResultClass;
    static Class scoreSorterClass;
    static Class indexStatusClass;
    static Class dateSorterClass;

    /**
     * Registers one BeanSerializer pair for each of five bean types, keyed by SOAP encoding and a
     * QName whose local part is the fully qualified Java class name. The other side must use the
     * same QNames for these types to map back. BeanSerializer converts objects through their
     * JavaBean properties.
     */
    public NgramSindexSoapProxy()
    {
              // The same BeanSerializer class handles both directions; separate instances are
              // passed for serializing outgoing values and deserializing incoming ones.
              BeanSerializer searchResultSerializer = new BeanSerializer();
        BeanSerializer searchResultDeserializer = new BeanSerializer();

        ((XMLJavaMappingRegistry) smr).mapTypes(
                org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName(
                        "http://www.ngramsindexsoap.com/schemas/NgramSindexSoapRemoteInterface",
                        "com.ibm.hrl.juruInterface.SearchResult"),
                (searchResultClass == null) ? (searchResultClass = loadClass("com.ibm.hrl.juruInterface.SearchResult"))
                        : searchResultClass,
                searchResultSerializer, searchResultDeserializer);
        // SearchQuery is the bean sent as the searchParams argument of both search methods, so
        // this mapping is what lets it be written into those requests.
        BeanSerializer searchQuerySerializer = new BeanSerializer();
        BeanSerializer searchQueryDeserializer = new BeanSerializer();

        ((XMLJavaMappingRegistry) smr).mapTypes(
                org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName(
                        "http://www.ngramsindexsoap.com/schemas/NgramSindexSoapRemoteInterface",
                        "com.ibm.hrl.juruInterface.SearchQuery"),
                (searchQueryClass == null) ? (searchQueryClass = loadClass("com.ibm.hrl.juruInterface.SearchQuery"))
                        : searchQueryClass,
                searchQuerySerializer, searchQueryDeserializer);
        // No method in this class names ScoreSorter or DateSorter in a parameter or return type.
        // The mappings still let the registry encode or decode either one whenever it appears in a
        // message.
        BeanSerializer scoreSorterSerializer = new BeanSerializer();
        BeanSerializer scoreSorterDeserializer = new BeanSerializer();

        ((XMLJavaMappingRegistry) smr).mapTypes(
                org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName(
                        "http://www.ngramsindexsoap.com/schemas/NgramSindexSoapRemoteInterface",
                        "com.ibm.hrl.juruInterface.ScoreSorter"),
                (scoreSorterClass == null) ? (scoreSorterClass = loadClass("com.ibm.hrl.juruInterface.ScoreSorter"))
                        : scoreSorterClass,
                scoreSorterSerializer, scoreSorterDeserializer);
        // IndexStatus is mapped so that the reply of getIndexStatus can be rebuilt as a bean and
        // then cast by that method.
        BeanSerializer indexStatusSerializer = new BeanSerializer();
        BeanSerializer indexStatusDeserializer = new BeanSerializer();

        ((XMLJavaMappingRegistry) smr).mapTypes(
                org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName(
                        "http://www.ngramsindexsoap.com/schemas/NgramSindexSoapRemoteInterface",
                        "com.ibm.hrl.juruInterface.IndexStatus"),
                (indexStatusClass == null) ? (indexStatusClass = loadClass("com.ibm.hrl.juruInterface.IndexStatus"))
                        : indexStatusClass,
                indexStatusSerializer, indexStatusDeserializer);
        BeanSerializer dateSorterSerializer = new BeanSerializer();
        BeanSerializer dateSorterDeserializer = new BeanSerializer();

        ((XMLJavaMappingRegistry) smr).mapTypes(
                org.apache.soap.Constants.NS_URI_SOAP_ENC, new org.apache.soap.util.xml.QName(
                        "http://www.ngramsindexsoap.com/schemas/NgramSindexSoapRemoteInterface",
                        "com.ibm.hrl.juruInterface.DateSorter"),
                (dateSorterClass == null) ? (dateSorterClass = loadClass("com.ibm.hrl.juruInterface.DateSorter"))
                        : dateSorterClass,
                dateSorterSerializer, dateSorterDeserializer);
    }

    /**
     * Overrides the default endpoint for all later calls. Passing null makes getURL fall back to
     * parsing stringURL again on the next request.
     */
    public synchronized void setEndPoint(URL url)
    {
        this.url = url;
    }

    /**
     * Synchronized because getURL may assign url lazily. Before any setEndPoint call, the first
     * call parses the default string, stores the URL and returns it, and later calls return that
     * same stored object.
     */
    public synchronized URL getEndPoint() throws MalformedURLException
    {
        return getURL();
    }

    /**
     * Not synchronized itself; it is only reached from synchronized methods of this class, so the
     * lazy assignment of url happens under the instance lock.
     */
    private URL getURL() throws MalformedURLException
    {
        // The default applies only when no endpoint is set and the default string is non-empty;
        // otherwise url is returned as is, which may be null.
        if (url==null && stringURL!=null && stringURL.length()>0)
        {
            url = new URL(stringURL);
        }

        return url;
    }

    /**
     * Sends the index directory and a Hashtable of crawler settings as two named parameters.
     * Nothing is returned, so success is simply the absence of a fault in the reply.
     */
    public synchronized void setCrawlerProperties(String indexDir,Hashtable prop) throws Exception 
    {
        // Identifies the remote service object; every method of this proxy uses the same value.
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        // An empty SOAPAction is sent with each request, so routing rests on the target object URI
        // and method name set on the call.
        String SOAPActionURI   = "";

        // The guard runs before the shared call is touched, so a missing endpoint reports a client
        // fault and leaves the previous call configuration unchanged.
        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("setCrawlerProperties");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        // A fresh Vector per request replaces whatever parameters the previous method left on the
        // shared call. Elements are encoded in the order they are added.
        Vector params = new Vector();

        // Each Parameter carries its declared Java type, which the registry uses to choose a
        // serializer; the String class is loaded only on the first request that needs it.
        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		// The Hashtable is sent with SOAP encoding, so its keys and values must themselves be
		// types the registry can encode.
		org.apache.soap.rpc.Parameter propParam = new org.apache.soap.rpc.Parameter("prop", (hashtableClass==null ? (hashtableClass = loadClass("java.util.Hashtable")) : hashtableClass), prop, org.apache.soap.Constants.NS_URI_SOAP_ENC);
		params.addElement(propParam);
		

        ((RPCMessage)call).setParams(params);

        // Transport errors surface as exceptions thrown from invoke, while a server-side failure
        // comes back as a fault inside the Response and is handled below.
        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                // The fault's code and message become the SOAPException thrown to the caller, so
                // callers see a SOAPException rather than the server's own exception type.
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                // Throwing here means a void method returns normally only when the reply held no
                // fault.
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * Same request pattern with indexDir as the only parameter; createIndexWithSW is the variant
     * that also passes a stop-word file name.
     */
    public synchronized void createIndex(String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("createIndex");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * One-parameter request naming the index directory. This stub only transports the call and
     * reports any fault as a SOAPException.
     */
    public synchronized void clearIndex(String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("clearIndex");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * Two String parameters are sent in the order indexDir, then stopWordsFileName.
     */
    public synchronized void createIndexWithSW(String indexDir,String stopWordsFileName) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("createIndexWithSW");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		org.apache.soap.rpc.Parameter stopWordsFileNameParam = new org.apache.soap.rpc.Parameter("stopWordsFileName", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), stopWordsFileName, org.apache.soap.Constants.NS_URI_SOAP_ENC);
		params.addElement(stopWordsFileNameParam);
		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * The parameter names oldLocation and newLocation are what appear in the request, so they must
     * match the names the service expects under SOAP encoding.
     */
    public synchronized void renameIndex(String oldLocation,String newLocation) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("renameIndex");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter oldLocationParam = new org.apache.soap.rpc.Parameter("oldLocation", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), oldLocation, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(oldLocationParam);

		org.apache.soap.rpc.Parameter newLocationParam = new org.apache.soap.rpc.Parameter("newLocation", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), newLocation, org.apache.soap.Constants.NS_URI_SOAP_ENC);
		params.addElement(newLocationParam);
		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * Sends rootUrl before indexDir. Both are Strings, so stringClass is loaded at most once: the
     * first ternary may load it, and the second finds it cached.
     */
    public synchronized void executeCrawlerRoot(String rootUrl,String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("executeCrawlerRoot");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter rootUrlParam = new org.apache.soap.rpc.Parameter("rootUrl", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), rootUrl, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(rootUrlParam);

		org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
		params.addElement(indexDirParam);
		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * Single-parameter variant of executeCrawlerRoot that sends only the index directory.
     */
    public synchronized void executeCrawler(String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("executeCrawler");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * After the fault check, the reply's return parameter is cast to IndexStatus, which relies on
     * the bean mapping registered in the constructor.
     */
    public synchronized IndexStatus getIndexStatus(String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("getIndexStatus");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
        // Reached only when no fault was generated; the return parameter holds the already
        // deserialized value.
        org.apache.soap.rpc.Parameter returnParam = resp.getReturnValue();

        // If the reply decodes to some other type, this cast throws ClassCastException instead of
        // a SOAPException.
        return (IndexStatus) returnParam.getValue();
    }

    /**
     * Sends a SearchQuery bean alongside the index directory and expects an array of SearchResult
     * beans back. searchByDate builds the identical request under a different remote method name.
     */
    public synchronized SearchResult[] searchByScore(String indexDir,SearchQuery searchParams) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("searchByScore");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		// The constructor always loads SearchQuery for its mapping before any instance method can
		// run, so the cached Class is used here and the loadClass branch is not taken.
		org.apache.soap.rpc.Parameter searchParamsParam = new org.apache.soap.rpc.Parameter("searchParams", (searchQueryClass==null ? (searchQueryClass = loadClass("com.ibm.hrl.juruInterface.SearchQuery")) : searchQueryClass), searchParams, org.apache.soap.Constants.NS_URI_SOAP_ENC);
		params.addElement(searchParamsParam);
		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter returnParam = resp.getReturnValue();

        // The cast assumes the reply decoded as an array whose elements were rebuilt as
        // SearchResult beans through the mapping set up in the constructor.
        return (SearchResult[]) returnParam.getValue();
    }

    /**
     * Returns the crawler settings for indexDir as a Hashtable, the counterpart of
     * setCrawlerProperties.
     */
    public synchronized Hashtable getCrawlerProperties(String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("getCrawlerProperties");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter returnParam = resp.getReturnValue();

        // A reply that decodes to anything other than a Hashtable makes this cast throw
        // ClassCastException.
        return (Hashtable) returnParam.getValue();
    }

    /**
     * Identical to searchByScore apart from the remote method name, so both share parameter layout
     * and result type.
     */
    public synchronized SearchResult[] searchByDate(String indexDir,SearchQuery searchParams) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("searchByDate");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		org.apache.soap.rpc.Parameter searchParamsParam = new org.apache.soap.rpc.Parameter("searchParams", (searchQueryClass==null ? (searchQueryClass = loadClass("com.ibm.hrl.juruInterface.SearchQuery")) : searchQueryClass), searchParams, org.apache.soap.Constants.NS_URI_SOAP_ENC);
		params.addElement(searchParamsParam);
		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
        org.apache.soap.rpc.Parameter returnParam = resp.getReturnValue();

        return (SearchResult[]) returnParam.getValue();
    }

    /**
     * Sends the same one-parameter request shape as clearIndex and createIndex; only the remote
     * method name differs.
     */
    public synchronized void deleteIndex(String indexDir) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("deleteIndex");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexDirParam = new org.apache.soap.rpc.Parameter("indexDir", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexDir, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexDirParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * The sole parameter is named indexName rather than indexDir, and that name is what appears in
     * the request.
     */
    public synchronized void merge(String indexName) throws Exception 
    {
        String targetObjectURI = "http://tempuri.org/com.ibm.hrl.juruInterface.NgramSindexSoap";
        String SOAPActionURI   = "";

        if (getURL() == null)
            throw new SOAPException(Constants.FAULT_CODE_CLIENT,"A URL must be specified via NgramSindexSoapProxy.setEndPoint(URL).");

        ((RPCMessage)call).setMethodName("merge");
        ((RPCMessage)call).setEncodingStyleURI(org.apache.soap.Constants.NS_URI_SOAP_ENC);
        ((RPCMessage)call).setTargetObjectURI(targetObjectURI);


        Vector params = new Vector();

        org.apache.soap.rpc.Parameter indexNameParam = new org.apache.soap.rpc.Parameter("indexName", (stringClass==null ? (stringClass = loadClass("java.lang.String")) : stringClass), indexName, org.apache.soap.Constants.NS_URI_SOAP_ENC);
        params.addElement(indexNameParam);

		

        ((RPCMessage)call).setParams(params);

        Response resp = call.invoke(getURL(), SOAPActionURI);

        //Check the response.
        if (resp.generatedFault())
        {
                Fault fault = resp.getFault();
                ((RPCMessage)call).setFullTargetObjectURI(targetObjectURI);
                throw new SOAPException(fault.getFaultCode(),fault.getFaultString());
        }
    }

    /**
     * Wraps Class.forName so the lazy-loading ternaries can run inside expressions without
     * declaring a checked exception. A missing class is rethrown as NoClassDefFoundError, an Error
     * that catch (Exception) blocks in callers will not intercept.
     */
    static Class loadClass(String className){
         try{
              return Class.forName(className);
         } catch (ClassNotFoundException e) {
               // Only the message text is carried over; the ClassNotFoundException is not attached
               // as the cause.
               throw new NoClassDefFoundError(e.getMessage());
         }
    }

}
