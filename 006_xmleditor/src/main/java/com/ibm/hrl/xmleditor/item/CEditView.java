package com.ibm.hrl.xmleditor.item;

import com.ibm.hrl.xmleditor.action.ActionGroup;
import com.ibm.hrl.xmleditor.action.CActionGroup;
import com.ibm.hrl.xmleditor.action.CActionPerformer;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.extension.edit.Command;
import com.ibm.hrl.xmleditor.extension.edit.XMLEditHandler;
import com.ibm.hrl.xmleditor.util.ui.CDialog;
import com.ibm.hrl.xmleditor.util.ui.CSwingFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Implementation of a view EditView , allowing to switch between EditHandler edits.
 * Edit actions are added automatically.
 */
public class CEditView {

	/**
	 * Every handler's view is a card in m_changing, and its buttons are a card in m_bchanging.
	 * Both card sets use the same keys, so the two panels always switch together.
	 */
	JComponent m_view;
	XMLEditHandler m_handler;
	
	CardLayout m_cards;
	JPanel m_changing;
	CardLayout m_bcards;
	JPanel m_bchanging;
	  
	JLabel m_label;
	CDialog m_dialog;
	
	private final static String EMPTY = "empty";
	private final static String TITLE = "";
	
	private XMLEditorConfig m_look;
	
	XMLDocument m_doc;
	
	CApplyAction m_applyAction;
	
	/**
	 * A CEditView knows all handlers to possible edits
	 */
	public CEditView(XMLEditorConfig look, XMLEditHandler[] handlers, boolean all) {
		// The config supplies the dialog frame in show() and the label icons in set().
		m_look = look;
		
		// view
		m_view = new JPanel(new BorderLayout(5,5));
		
		// item and apply action
		JLabel itemlabel = new JLabel(TITLE);
		itemlabel.setFont(CSwingFactory.boldFont);
		m_label = itemlabel;
		m_view.add(itemlabel, BorderLayout.NORTH);
		
		// change panel, to possible edit dialogs for an item
		m_cards = new CardLayout();
		m_changing = new JPanel(m_cards);
		for (int i = 0; i < handlers.length; i++) {
			// The card key is the handler's toString(). set() looks the card up again by that
			// string, so it must stay the same for the handler's lifetime and differ between
			// handlers.
			String param = handlers[i].toString();
			m_changing.add(handlers[i].getView(), param);
		}	
		// null, empty view
		m_changing.add(new JPanel(), EMPTY);
		
		// bottom button panel for change panel
			// cards for bottom (switch buttons on and off)
		m_bcards = new CardLayout();
		m_bchanging = new JPanel(m_bcards);
		
		// default actions for actions
		ActionGroup strip = createActions();
		
		// for each edit class box, own edit panel
		for (int i=0; i < handlers.length; i++) {
			XMLEditHandler handler = handlers[i];
			// create buttons
			Action [] handlerAction = handler.getActions();
			// A handler that returns no actions of its own gets the shared strip, which holds the
			// single apply action.
			Action [] actions = (handlerAction != null) ? handlerAction : strip.get();
			JPanel sp = CSwingFactory.createHorizontalButtonPanel(actions, false);
			Container flowPanelActions = new JPanel(new FlowLayout(FlowLayout.CENTER));
			flowPanelActions.add(sp);
			
			// add buttons to card panel
			String param = handler.toString();
			m_bchanging.add(flowPanelActions, param);
		}
			// empty view, null panel
		m_bchanging.add(new JPanel(), EMPTY);
	  
			// put button panel
		if (all) {
			// When all is false the button cards are built but never added to the view. Apply is
			// then reached only through the dialog in show().
			m_view.add(m_bchanging, BorderLayout.SOUTH);
		}
		
		// change to empty
		empty();
		m_view.add(m_changing, BorderLayout.CENTER);
		
		// dialog
		m_dialog = new CDialog(look.getFrame(), "Edit", m_view, CDialog.OK_CANCEL_OPTION);
	}
	
	/**
	 * Builds the single apply action that is shared by every handler without its own actions. It
	 * also stores that action in m_applyAction as a side effect.
	 */
	private CActionGroup createActions() {
		CActionPerformer performer = new CActionPerformer();
		CActionGroup strip = new CActionGroup();
		// callback edit
		m_applyAction = new CApplyAction(this, performer);
		strip.add(m_applyAction);
		
		return strip;
	}
	private void disableActions() {
		m_applyAction.setEnabled(false);
	}
	/**
	 * Returns both card panels to their blank cards, clears the label and disables apply.
	 */
	public void empty() {
		m_cards.show(m_changing, EMPTY);
		m_bcards.show(m_bchanging, EMPTY);
		
		m_label.setText("");
		m_label.setIcon(null);
		
		disableActions();
	}
	
	private void enableActions() {
		m_applyAction.setEnabled(true);
	}
	public JComponent getView() {
		return m_view;
	}
	
	/**
	 * For given item, find suitable edit and show it
	 */
	public void set(XMLEditHandler handler, XMLDocument doc, XMLInsertable item) throws Exception {
		// unavailable?
		if (handler == null)
			return;
		// set document
		m_doc = doc;
		// setup edit panel
		handler.set(item);
		// Both panels switch by the same toString() key used when the cards were added.
		m_cards.show(m_changing, handler.toString());
		m_bcards.show(m_bchanging, handler.toString());
		
		// update label
		m_label.setText(item.getItemName());
		m_label.setIcon(m_look.getIconForElement(item.getItemName()));
		
		// remember last handler
		m_handler = handler;
		// enable edit actions
		if (m_doc.getEditable(item)) {
			enableActions();
		} else {
			disableActions();
		}
	}
	public void show() {
		int button = m_dialog.show(m_look.getFrame());

		// OK is the dialog's apply button
		if (button == CDialog.OK && m_applyAction.isEnabled()) {
			// Apply acts on the handler and document passed to the most recent set().
			m_applyAction.actionPerformed();
		}
	}


	private static class CApplyAction extends CUIGroupAction {
		public CApplyAction(CEditView owner, CActionPerformer performer) {
			super(performer, "Apply", null, "Apply");
			this.owner = owner;
		}
		public void actionPerformed() {
			try {
				// If set() was never called, m_handler is null. The resulting exception is caught
				// below and only printed.
				Command command = owner.m_handler.apply();
				// The command is recorded on the document from the most recent set().
				owner.m_doc.setLastCommand(command);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		private final CEditView owner;
	}
}
