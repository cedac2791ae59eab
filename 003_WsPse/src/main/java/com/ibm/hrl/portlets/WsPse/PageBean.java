package com.ibm.hrl.portlets.WsPse;

import java.io.Serializable;

/**
 * A page of results, [start, end); -1 means the engine's default.
 */
public class PageBean implements Serializable {

	private int start = -1;
	private int end = -1;

	public PageBean() {
	}

	public PageBean(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
