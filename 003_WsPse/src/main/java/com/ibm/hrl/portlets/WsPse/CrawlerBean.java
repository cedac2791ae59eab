package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * Passed through the adapters to the engine as is.
 */
public class CrawlerBean implements Serializable {
}
