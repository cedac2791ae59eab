/* Stand-in for the portal server API: plain in-memory behaviour, only the members the parts call. */
package com.ibm.wps.ac;

/** An action on a resource. A right to an action includes the lower ones: VIEW < USE < EDIT < DELETE; CREATE stands alone. */
public final class Action {
	public static final Action VIEW = new Action("VIEW", 1);
	public static final Action USE = new Action("USE", 2);
	public static final Action EDIT = new Action("EDIT", 3);
	public static final Action DELETE = new Action("DELETE", 4);
	public static final Action CREATE = new Action("CREATE", 10);

	private final String name;
	private final int rank;

	private Action(String name, int rank) {
		this.name = name;
		this.rank = rank;
	}

	/** Whether a right to this action allows the given one. */
	public boolean implies(Action action) {
		return this == action || (rank < CREATE.rank && action.rank <= rank);
	}

	public String toString() {
		return name;
	}
}
