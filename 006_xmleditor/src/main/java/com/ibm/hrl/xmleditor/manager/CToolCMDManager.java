/*
 * Builds one "Tools" menu and toolbar action for each tool handler in the editor config, and keeps
 * each action's enabled state in step with the current document. File-change and selection-change
 * events record the new document or selection, then ask each handler again whether it can handle
 * the shared document context. Running an action passes that same context to its handler. A false
 * result causes a beep, and an exception causes a beep plus a message. The action array and
 * handler array are parallel, so index i in one matches index i in the other.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIAbstractAction;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.MessageArea;
import com.ibm.hrl.xmleditor.config.CXMLDocumentContext;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.document.XMLDocument;
import com.ibm.hrl.xmleditor.event.CFileChangedEvent;
import com.ibm.hrl.xmleditor.event.CSelectionChangedEvent;
import com.ibm.hrl.xmleditor.extension.tool.ToolHandler;
import com.ibm.hrl.xmleditor.item.XMLInsertable;

import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

public class CToolCMDManager implements ToolCMDManager
{	
	public static final String SUBJECT = "Tools";
	public static final int MNEMONIC = KeyEvent.VK_T;
	
	protected CUIAbstractAction[] 	m_toolAction;
	protected ToolHandler[]         m_handler;
	protected CAbstractActionGroup 	m_ToolActionsGroup;
	XMLDocument 					m_lastFileSelected;
	XMLInsertable 					m_lastItemSelected;
	PerformActionGroup              m_PerformActionGroup;
	MessageArea						m_reporter;
	/**
	 * One context object is shared by the manager and every action. In this class only its
	 * document is ever set, in handleFileChanged.
	 */
	CXMLDocumentContext				m_XMLDocumentContext;

	public CToolCMDManager(PerformActionGroup performer, 
						   MessageArea    reporter, 
						   XMLEditorConfig config)
	{
		m_XMLDocumentContext = new CXMLDocumentContext();
		m_reporter = reporter;
		m_PerformActionGroup = performer;
		m_handler = config.getToolHandlers();
		// This must run before updateActions, because updateActions indexes m_toolAction by the
		// handler count.
		createToolActionsGroup();
		m_lastFileSelected = null;
		m_lastItemSelected = null;
		updateActions();
	}
	public PerformActionGroup getActionPerformer()
	{
		return m_PerformActionGroup;
	}
	public void handleFileChanged(CFileChangedEvent e) 
	{
		m_lastFileSelected = (XMLDocument)(e.getDocument());
		m_XMLDocumentContext.setDocument( m_lastFileSelected );
		updateActions();
	}
	public void handleSelectionChanged(CSelectionChangedEvent e) 
	{
		m_lastItemSelected = (XMLInsertable)e.getSelection();
		updateActions();
	}
	void updateActions()
	{
		for ( int i = 0; i < m_handler.length; i++ )
		{
			// Any Throwable is swallowed here, so a failing canHandle leaves that action's enabled
			// state unchanged. The remaining handlers are still checked.
			try { m_toolAction[i].setEnabled( m_handler[i].canHandle( m_XMLDocumentContext) ); } catch( Throwable t ) { }
		}
	}
	public void register(JMenuBar menubar, JToolBar toolbar)
	{
		register(menubar);
		register(toolbar);
	}
	public void register(JMenu menu, JToolBar toolbar)
	{
		register(menu);
		register(toolbar);
	}
	public void register(JMenuBar menubar)
	{
		// When no handlers are configured, registration is skipped entirely.
		if (m_toolAction.length > 0) 
		{
		  m_ToolActionsGroup.register(menubar);
		}  
	}
	public void register(JPopupMenu menu)
	{
		if (m_toolAction.length > 0) 
		{
		  m_ToolActionsGroup.register(menu);
		}  
	}
	public void register(JMenu menu)
	{
		if (m_toolAction.length > 0) 
		{
		  m_ToolActionsGroup.register(menu);
		}  
	}
	public void register(JToolBar toolbar)
	{
		if (m_toolAction.length > 0) 
		{
			m_ToolActionsGroup.register(toolbar);
		} 
	}
	private void createToolActionsGroup()
	{
		int l = m_handler.length;
		m_ToolActionsGroup = new CAbstractActionGroup();
		m_ToolActionsGroup.setSubject( SUBJECT );
		m_ToolActionsGroup.setMnemonic( MNEMONIC );
		m_toolAction = new CToolAction[l];
		for ( int i = 0; i < l; i++ )
		{
			// The class name is the fallback label if getName throws. The icon and tooltip
			// likewise stay null if their getters throw.
			String name       = m_handler[i].getClass().getName(); // since we have no idea
			Icon   icon       = null;
			String tool_tip   = null;
			
			try { name = m_handler[i].getName(); } catch( Throwable t ) { }
			try { icon = m_handler[i].getIcon(); } catch( Throwable t ) { }
			try { tool_tip = m_handler[i].getToolTip(); } catch( Throwable t ) { }
			
			m_toolAction[i] = new CToolAction( this, name, icon, tool_tip, m_handler[i] );
			m_ToolActionsGroup.addUIAbstractAction(m_toolAction[i]);
		}
	}
 
	/**
	 * Each instance is bound to exactly one handler and reads the manager's shared context and
	 * reporter when run.
	 */
	private static class CToolAction extends CUIGroupAction
	{
		private CToolCMDManager manager;
		ToolHandler m_h;
		public CToolAction( CToolCMDManager m, String name, Icon icon, String tool_tip, ToolHandler h )
		{ 
			super( m.getActionPerformer(), name, icon, tool_tip );
			manager = m;
			manager = m;
			m_h = h;
		}
		public void actionPerformed() 
		{
			try
			{
				// A true result counts as success. A false result falls through to a beep with no
				// message.
				if ( m_h.handle( manager.m_XMLDocumentContext ) ) return;
				manager.m_reporter.beep();
			}
			catch (Throwable t)
			{
 				// The exception detail goes only to the console, and the user sees a generic
 				// message instead.
 				System.out.println( t );
				manager.m_reporter.report("Tool Handler Failed: see console for details."); 
				manager.m_reporter.beep();
 			}
		}
	}
}
