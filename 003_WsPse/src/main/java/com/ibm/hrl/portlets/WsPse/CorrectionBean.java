package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A word of the query and the spellings suggested for it.
 */
public class CorrectionBean implements Serializable {

	private String originalWord;
	private String[] corrections;

	public String getOriginalWord() {
		return originalWord;
	}

	public void setOriginalWord(String originalWord) {
		this.originalWord = originalWord;
	}

	public String[] getCorrections() {
		return corrections;
	}

	public void setCorrections(String[] corrections) {
		this.corrections = corrections;
	}
}
