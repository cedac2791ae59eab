/*
 * Builds the Grammar command group, whose actions open a grammar view through a CXMLViewHandler
 * created from the config. The constructor loads two icons into static fields, then creates the
 * handler and the group. The register overloads add the group to the toolbar first and then to the
 * menu bar or menu, and the popup overload adds it alone. The DTD action is always constructed but
 * joins the group only in grammar mode 0, while the schema action always joins.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIAbstractAction;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;
import com.ibm.hrl.xmleditor.item.handler.CXMLViewHandler;

import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Grammar Menu,ToolBar and PopUp action implmentation
 *
 */
public class CGrammarCMDManager implements GrammarCMDManager{

    private CXMLViewHandler m_viewHandler;

    public static String SUBJECT = "Grammar";
    public static int MNEMONIC = KeyEvent.VK_G;
    public static Icon ICON_DTD;
    public static Icon ICON_SCHEMA;

    private CUIAbstractAction m_DTDAction;
    private CUIAbstractAction m_SCHEMAAction;

    private CAbstractActionGroup m_ActionsGroup;
    
    PerformActionGroup m_pag;
    XMLEditorConfig m_cfg;
    
    public CGrammarCMDManager(PerformActionGroup pag,XMLEditorConfig cfg) {
        // m_pag and the icons are set before createActionsGroup because the action constructors
        // read owner.m_pag and take the icons.
        m_pag = pag;
        m_cfg = cfg;
        
        //Get Action resources from Config Manager
        ICON_DTD = cfg.getIcon("icon.dtd");
        ICON_SCHEMA = cfg.getIcon("icon.schema");
        m_viewHandler = new CXMLViewHandler(cfg);
        
        createActionsGroup();
    }

    public void register(JMenuBar mnbrBar,JToolBar tlbrBar) {
        
        m_ActionsGroup.register(tlbrBar);
        m_ActionsGroup.register(mnbrBar);
    }
    
    public void register(JMenu mnGrammar,JToolBar tlbrBar) {
        m_ActionsGroup.register(tlbrBar);
        m_ActionsGroup.register(mnGrammar);
    }
    
    public void register(JPopupMenu ppmGrammar) {        
        m_ActionsGroup.register(ppmGrammar);
    }

    private void createActionsGroup() {
        m_ActionsGroup = new CAbstractActionGroup();
        m_ActionsGroup.setSubject(SUBJECT);
        m_ActionsGroup.setMnemonic(MNEMONIC);

        String s;
        
        //DTD
        s = "View DTD";
        m_DTDAction = new DTDAction(this, s, ICON_DTD, s);

        // Only mode 0 adds the DTD action; in any other mode the action object exists but no menu
        // or toolbar shows it.
        if (m_cfg.getEditorDTD().getGrammarMode() == 0)
            m_ActionsGroup.addUIAbstractAction(m_DTDAction);

        s = "View XML Schema";
        m_SCHEMAAction =  new SCHEMAAction(this,s, ICON_SCHEMA, s);
        m_ActionsGroup.addUIAbstractAction(m_SCHEMAAction);
    }
   

    /**
     * view DTD
     */
    private static class DTDAction extends CUIGroupAction {

        private CGrammarCMDManager owner;

        public DTDAction(CGrammarCMDManager owner, String subject, Icon icon,String tip) {
            super(owner.m_pag,subject,icon, tip);
            this.owner= owner;
        }

        public int getMnemonic() {
            return KeyEvent.VK_D;
        }

        public void actionPerformed() {

        
            // true selects the DTD view; the schema action passes false to the same method.
            owner.m_viewHandler.showXMLGrammar(true);
        }
    }

    /** 
     * view SCHEMA
     */
    private static class SCHEMAAction extends CUIGroupAction {

        private CGrammarCMDManager owner;

        public SCHEMAAction(CGrammarCMDManager owner, String subject, Icon icon,String tip) {
            super(owner.m_pag,subject,icon, tip);
            this.owner = owner;         
        }

        public int getMnemonic() {
            return KeyEvent.VK_S;
        }

        public void actionPerformed() {

            owner.m_viewHandler.showXMLGrammar(false);
        }
    }
}
