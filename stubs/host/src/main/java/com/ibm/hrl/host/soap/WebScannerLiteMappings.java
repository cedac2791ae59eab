/*
 * Part of the host stand-in: the bean mappings of the portal search engine's SOAP service, the ones 003's
 * WebScannerLiteImpSOAPAdapter maps on the client (its deployment descriptor names this class).
 */
package com.ibm.hrl.host.soap;

import org.apache.soap.encoding.SOAPMappingRegistry;

import com.ibm.hrl.portlets.WsPse.WebScannerLiteImpSOAPAdapter;

public class WebScannerLiteMappings extends SOAPMappingRegistry {

    public WebScannerLiteMappings() {
        WebScannerLiteImpSOAPAdapter.mapTypes(this);
    }
}
