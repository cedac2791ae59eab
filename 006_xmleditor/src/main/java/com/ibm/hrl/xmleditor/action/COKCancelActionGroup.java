package com.ibm.hrl.xmleditor.action;

/**
 * OK and Cancel action utility.
 */
public abstract class COKCancelActionGroup extends CActionGroup implements CancelHandler {
	/// members:
	PerformActionGroup m_performActionGroup;

	/**
	 * Perform "OK" action.
	 */
	public abstract void ok();


	/**
	 * Perform "Cancel" action.
	 */
	public abstract void cancel();


	/**
	 * Create "OK" "Cancel" group.
	 * @param performActionGroup action group to perform.
	 */
	public COKCancelActionGroup(PerformActionGroup performActionGroup) {
		// This must be set before the actions are built, because their constructors read
		// owner.m_performActionGroup.
		m_performActionGroup = performActionGroup;
		// OK is added before Cancel, and get() returns them in that order.
		add(new OKAction(this, "OK"));
		add(new CancelAction(this, "Cancel"));
	}

	/**
	 * OK UI action
	 */
	private static class OKAction extends CUIGroupAction {
		private COKCancelActionGroup owner;

		/**
		 * Create "OK" action.
		 * @param owner owner object.
		 * @param text action name.
		 */
		public OKAction(COKCancelActionGroup owner, String text) {
			super(owner.m_performActionGroup, text);
			this.owner = owner;
		}

		/**
		 * Perform "OK" action.
		 */
		public void actionPerformed() {
			// ok() and cancel() are the subclass's overrides, reached only through the shared
			// performer.
			owner.ok();
		}
	}

	/**
	 * Cancel UI action
	 */
	private static class CancelAction extends CUIGroupAction {
		private COKCancelActionGroup owner;

		/**
		 * Create "Cancel" action.
		 * @param owner owner object.
		 * @param text action name.
		 */
		public CancelAction(COKCancelActionGroup owner, String text) {
			super(owner.m_performActionGroup, text);
			this.owner = owner;
		}

		/**
		 * Perform "Cancel" action.
		 */
		public void actionPerformed() {
			owner.cancel();
		}
	}

}
