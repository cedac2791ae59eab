/*
 * Wraps a modal JDialog that shows a given component above a row of buttons. It returns an integer
 * result code for whichever button or handler closed it. The int-option constructors pick a
 * private action group that supplies both the buttons and the cancel handler. init then nests the
 * component, spacing struts and button panel inside m_panel, which fills the dialog's content
 * pane. While the dialog is modal, show() blocks in setVisible(true) until a handler stores m_res
 * and calls close(), so show() returns the code set by that handler. Closing the window routes to
 * the cancel handler rather than simply hiding.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.action.ActionGroup;
import com.ibm.hrl.xmleditor.action.CActionGroup;
import com.ibm.hrl.xmleditor.action.CActionPerformer;
import com.ibm.hrl.xmleditor.action.CCancelAction;
import com.ibm.hrl.xmleditor.action.CEmptyActionGroup;
import com.ibm.hrl.xmleditor.action.CNoAction;
import com.ibm.hrl.xmleditor.action.COKAction;
import com.ibm.hrl.xmleditor.action.CYesAction;
import com.ibm.hrl.xmleditor.action.CancelHandler;
import com.ibm.hrl.xmleditor.action.OKCancelHandler;
import com.ibm.hrl.xmleditor.action.YesNoCancelHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

public class CDialog extends JComponent {
	
	/**
	 * Option constants select the button set in init(...int); they are a separate range from the
	 * result codes CLOSE..NO, so OK_OPTION and CLOSE share the value 0 without meaning the same
	 * thing.
	 */
	public static final int	EMPTY_OPTION = -1;
	public static final int OK_OPTION = 0;
	public static final int OK_CANCEL_OPTION = 1;
	public static final int YES_NO_CANCEL_OPTION = 2;
	/**
	 * Starts as an empty array and nothing in this class fills it.
	 */
	protected String[] m_options = new String[0];
		
	public CDialog(Frame frame, String title, Component component, ActionGroup op, CancelHandler ch) {
		init(frame, title, component, op, ch);
	}
	
	
	public CDialog(Frame frame, String title, Component component, int val){
		init(frame, title, component, val);
	}
	
	
	public CDialog(String title, Component component, int val){
		init(null, title, component, val);
	}

	
	/**
	 * Any value other than the four option constants falls through to the OK/Cancel buttons. For
	 * example, 7 behaves like OK_CANCEL_OPTION. Each group object is passed twice: once as the
	 * button source and once as the window-closing cancel handler.
	 */
	protected void init(Frame frame, String title, Component component, int val) {
		if (val == EMPTY_OPTION){
			CEmptyActionGroup op = new CEmptyActionGroup(this);
			init(frame, title, component, op, op);
		}
		else if (val == OK_OPTION){
			OKActionGroup ag = new OKActionGroup();
			init(frame, title, component, ag, ag);
		}
		else if (val == YES_NO_CANCEL_OPTION){
			YesNoCancelActionGroup ag = new YesNoCancelActionGroup();
			init(frame, title, component, ag, ag);
		}
		else if (val == OK_CANCEL_OPTION){
			OKCancelActionGroup ag = new OKCancelActionGroup();
			init(frame, title, component, ag, ag);
		}
		else {
			OKCancelActionGroup ag = new OKCancelActionGroup();
			init(frame, title, component, ag, ag);
		}
	}
	
	
	/**
	 * Swaps the content inside the centre panel, leaving buttons and spacing untouched. The dialog
	 * is only repacked by show() when it is not already showing, or by pack().
	 */
	public void replaceComponent(Component c) {
		m_cpanel.remove(m_component);
		m_component = c;
		m_cpanel.add(m_component, BorderLayout.CENTER);		
	}
	
	
	protected void init(Frame frame, String title, Component component, ActionGroup op, CancelHandler ch){
		
		m_frame = frame;
		m_component = component;
		m_cancelHandler = ch;

		// Buttons are built from the action group before layout, so the group's actions must
		// already be added; the action-group constructors below do this.
		JPanel btPanel = CSwingFactory.createHorizontalButtonPanel(op, true);
		
		m_cpanel = new JPanel(new BorderLayout());
		m_cpanel.add(component, BorderLayout.CENTER);
		
		Container container = CSwingFactory.createVerticalPanel(false);
		container.add(Box.createVerticalStrut(10));
		container.add(m_cpanel);
		container.add(Box.createVerticalStrut(10));
		container.add(btPanel);
		container.add(Box.createVerticalStrut(10));
		
		m_panel = CSwingFactory.createHorizontalPanel(false);
		m_panel.add(Box.createHorizontalStrut(10));
		m_panel.add(container);
		m_panel.add(Box.createHorizontalStrut(10));
		m_panel.setBorder(CSwingFactory.emptyBorder1);
		                                       
		m_dialog = new JDialog(frame, title, true);
		m_dialog.setResizable(true);
		m_dialog.addWindowListener(new DialogWindowAdapter(this));
		// With DO_NOTHING_ON_CLOSE, the window close button only hides the dialog if the cancel
		// handler's cancel() calls close().
		m_dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				
		Container dialogPanel = m_dialog.getContentPane();
		dialogPanel.setLayout(new BorderLayout());
		dialogPanel.add(m_panel, BorderLayout.CENTER);
		
		m_preferredSize = m_dialog.getPreferredSize();
	}
	
	public void setTitle(String title) {
		m_dialog.setTitle(title);
	}
	
	public void setBorder(Border b) {
		m_panel.setBorder(b);
	}

	public void setResizable(boolean resizable) {
		m_dialog.setResizable(resizable);
	}


	public void setModal(boolean modal) {
		m_dialog.setModal(modal);
	}


	public CDialog(String title, Component component) {
		this(title, component, OK_CANCEL_OPTION);
	}

	
	/**
	 * m_res is not reset here, so if the dialog is hidden without a handler running, the previous
	 * result (or CLOSE, the int default 0) is returned.
	 */
	public int show(Component origin, boolean pack){
		m_preferredSize = m_dialog.getPreferredSize();
		
		m_dialog.validate();
		m_dialog.invalidate();
		m_dialog.repaint();
		
		// Packing and centring on origin happen only on first display, so a visible dialog keeps
		// its current size and position.
		if (!m_dialog.isShowing()) {
			m_dialog.pack();
			m_dialog.setLocationRelativeTo(origin);
		}
		
		// For a modal dialog this call does not return until close() hides it.
		m_dialog.setVisible(true);
		
		return m_res;
	}
	
	
	public void pack() {
		m_dialog.pack();
	}


	public int show(Component origin){
		return show(origin, true);
	}
	
	public void close(){
		m_dialog.setVisible(false);
	}
	
	public int getResult(){
		return m_res;
	}
	
	public Frame getFrame(){
		return m_frame;
	}

	/**
	 * Leaves every field null; a subclass must call one of the init methods before any method that
	 * touches m_dialog or m_panel.
	 */
	protected CDialog(){}

	CancelHandler m_cancelHandler;
	JDialog m_dialog;
	JPanel m_panel;
	JPanel m_cpanel;
	Component m_component;
	Frame m_frame;
	Dimension m_preferredSize;
	
	public static final int CLOSE = 0;
	public static final int OK = 1;
	public static final int CANCEL = 2;
	public static final int YES = 3;
	public static final int NO = 4;
	
	/**
	 * Written only by the action-group handlers just before close(); CLOSE (0) is its value until
	 * the first handler runs.
	 */
	int m_res;


	private static class DialogWindowAdapter extends WindowAdapter {
		
		private CDialog dialog;	
		
		DialogWindowAdapter(CDialog cDialog){
			dialog = cDialog;
			 gotFocus = false;			
		}
		
		/**
		 * Forwards the window close button to whichever handler init stored. For OK-only dialogs
		 * this yields OK, because OKActionGroup.cancel() calls ok().
		 */
		public void windowClosing(WindowEvent e) {
			dialog.m_cancelHandler.cancel();
		}
		
		public void windowActivated(WindowEvent e) {
		}
		
		boolean gotFocus;
	}
	
	
	private static class FixedDialog extends JDialog {
		
		private CDialog dialog;
		
		public FixedDialog(CDialog cDialog, Frame frame, String string, boolean b) {
			super(frame, string, b);
			dialog = cDialog;	
		}
		
		/**
		 * Minimum and maximum both report the preferred size, so a layout manager honouring them
		 * cannot resize this dialog.
		 */
		public Dimension getMinimumSize() {
			return super.getPreferredSize();
		}

		
		public Dimension getMaximumSize() {
			return super.getPreferredSize();
		}
		
	}
	
	
	private class OKCancelActionGroup extends CActionGroup implements OKCancelHandler{
		
		CActionPerformer m_CActionPerformer;

		public OKCancelActionGroup(){
			m_CActionPerformer = new CActionPerformer();
			add(new COKAction(m_CActionPerformer, this));
			add(new CCancelAction(m_CActionPerformer, this));			
		}

		/**
		 * Each handler sets the result before hiding, because hiding releases the blocked show()
		 * call, which then reads m_res.
		 */
		public void ok(){
			m_res = OK;
			close();
		}

		public void cancel(){
			m_res = CANCEL;
			close();
		}	
	}
	
	private class YesNoCancelActionGroup extends CActionGroup implements YesNoCancelHandler{
		
		CActionPerformer m_CActionPerformer;

		public YesNoCancelActionGroup(){
			m_CActionPerformer = new CActionPerformer();
			add(new CYesAction(m_CActionPerformer, this));
			add(new CNoAction(m_CActionPerformer, this));			
			add(new CCancelAction(m_CActionPerformer, this));			
		}

		public void yes(){
			m_res = YES;
			close();
		}

		public void no(){
			m_res = NO;
			close();
		}	

		public void cancel(){
			m_res = CANCEL;
			close();
		}	
	}
	
	private class OKActionGroup extends CActionGroup implements OKCancelHandler{
		
		CActionPerformer m_CActionPerformer;

		public OKActionGroup(){
			m_CActionPerformer = new CActionPerformer();
			add(new COKAction(m_CActionPerformer, this));
		}

		public void ok(){
			m_res = OK;
			close();
		}

		/**
		 * With a single OK button, cancelling (e.g. via the window close button) is reported as
		 * OK, not CANCEL.
		 */
		public void cancel(){
			ok();
		}	
	}


	private class EmptyActionGroup extends CActionGroup implements CancelHandler{
		
		CActionPerformer m_CActionPerformer;

		public EmptyActionGroup(){
			m_CActionPerformer = new CActionPerformer();
		}

		/**
		 * Builds no actions, so a dialog using this group would have no buttons and close only
		 * through cancel.
		 */
		public void cancel(){
			m_res = CANCEL;
			close();
		}	
	}
}
