/*
 * Builds the Help command group with About and Help Topics actions, each forwarding to the
 * HelpArea passed to the constructor. The constructor loads both icons into static fields shared
 * by all instances and then creates the group. Every register overload adds the group to the
 * toolbar before the menu bar or menu, and the popup overload adds it alone.
 */
package com.ibm.hrl.xmleditor.manager;

import com.ibm.hrl.xmleditor.action.CAbstractActionGroup;
import com.ibm.hrl.xmleditor.action.CUIAbstractAction;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.action.PerformActionGroup;
import com.ibm.hrl.xmleditor.area.HelpArea;
import com.ibm.hrl.xmleditor.config.XMLEditorConfig;

import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Help Menu,Toolbar and PopUp action implementation
 *
 */
public class CHelpCMDManager implements HelpCMDManager{

    public static String SUBJECT = "Help";
    public static int MNEMONIC = KeyEvent.VK_H;
    public static Icon ICON_ABOUT;
    public static Icon ICON_HELP_TOPICS;

    private CUIAbstractAction m_AboutAction;
    private CUIAbstractAction m_HelpTopicsAction;

    private CAbstractActionGroup m_HelpActionsGroup;

    private HelpArea m_handler;

    PerformActionGroup m_pag;

    public CHelpCMDManager(PerformActionGroup pag, HelpArea handler,XMLEditorConfig cfg) {
        // m_pag and the icons are set before createHelpActionsGroup because the action
        // constructors read owner.m_pag and take the icons.
        m_pag = pag;
        m_handler = handler;
        
        //Get Action resources from Configuration Manager
        ICON_ABOUT = cfg.getIcon("icon.about");
        ICON_HELP_TOPICS = cfg.getIcon("icon.helptopics");
        createHelpActionsGroup();
    }

    public void register(JMenuBar mnbrBar,JToolBar tlbrBar) {

        m_HelpActionsGroup.register(tlbrBar);
        m_HelpActionsGroup.register(mnbrBar);
    }
    
    public void register(JMenu mnHelp,JToolBar tlbrBar) {
        m_HelpActionsGroup.register(tlbrBar);
        m_HelpActionsGroup.register(mnHelp);
    }
    
    public void register(JPopupMenu ppmHelp) {        
        m_HelpActionsGroup.register(ppmHelp);
    }

    private void createHelpActionsGroup() {
        m_HelpActionsGroup = new CAbstractActionGroup();
        
        m_HelpActionsGroup.setSubject(SUBJECT);
        m_HelpActionsGroup.setMnemonic(MNEMONIC);

        String s;
        s = "About";
        m_AboutAction = new AboutAction(this,s,ICON_ABOUT, s);
        m_HelpActionsGroup.addUIAbstractAction(m_AboutAction);

        s = "Help Topics";
        m_HelpTopicsAction = new HelpTopicsAction(this, s, ICON_HELP_TOPICS, s);
        m_HelpActionsGroup.addUIAbstractAction(m_HelpTopicsAction);
    }
    
    /**
     * The actions call this when they fire, not when they are built, so the handler given to the
     * constructor serves every later click.
     */
    public HelpArea getHandler() {
        return m_handler;
    }
    
   
    /**
     * About action
     */
    private static class AboutAction extends CUIGroupAction {

        private CHelpCMDManager owner;

        public AboutAction(CHelpCMDManager owner, String subject, Icon icon,String tip) {
            super(owner.m_pag,subject,icon, tip);
            this.owner = owner;
        }

        public int getMnemonic() {
            return KeyEvent.VK_A;
        }

        public void actionPerformed() {

            // About forwards straight to the handler and defines no accelerator, only the mnemonic
            // A.
            owner.getHandler().about();
        }
    }

    /**
     * Shows help topics through the HelpArea; its mnemonic H is the same key as the group's
     * MNEMONIC.
     */
    private static class HelpTopicsAction extends CUIGroupAction {

        private CHelpCMDManager owner;

        public HelpTopicsAction(CHelpCMDManager owner, String subject, Icon icon,String tip) {
            super(owner.m_pag,subject,icon, tip);
            this.owner = owner;
        }

        public int getMnemonic() {
            return KeyEvent.VK_H;
        }

        public void actionPerformed() {

            owner.getHandler().helpTopics();
        }
    }
}
