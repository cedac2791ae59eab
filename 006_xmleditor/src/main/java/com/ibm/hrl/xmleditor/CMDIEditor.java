package com.ibm.hrl.xmleditor;

import com.ibm.hrl.xmleditor.area.MDIArea;
import com.ibm.hrl.xmleditor.area.MDIMessageArea;
import com.ibm.hrl.xmleditor.config.MDIEditorConfig;
import com.ibm.hrl.xmleditor.util.io.CIO;
import com.ibm.hrl.xmleditor.util.ui.CLabelDialog;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * public class CMDIEditor is an abstract class 
 * implementing MDIEditor -The container of the messages area,
 * the document area, the configurator of the application ans the File dialogs used for errors and quetions.
 * 
 */ 
public abstract class CMDIEditor implements MDIEditor{
	protected MDIMessageArea m_messageArea=null;
	protected MDIArea m_MDIArea=null;
	protected MDIEditorConfig m_cfg=null;
	protected CLabelDialog m_ErrorDialog;
	protected CLabelDialog m_QuestionDialog;
	
	/**
	 * Runs init at once, so the config must be non-null and must already have a frame.
	 */
	protected CMDIEditor(MDIEditorConfig cfg){
		init(cfg);
	}
	
	/**
	 * Leaves the config and both dialogs null until a subclass calls init; warnUser and askUser
	 * fail before that.
	 */
	protected CMDIEditor(){
	}
	
	/**
	 * Each call replaces the dialogs that CIO holds statically, so the last editor to be
	 * initialised owns them. The editor also keeps its own pair for warnUser and askUser. Error
	 * dialogs are built with 0 and question dialogs with 2.
	 */
	protected void init(MDIEditorConfig cfg){
		m_cfg=cfg;
		JFrame frame=m_cfg.getFrame();
		CIO.setErrorDialog(new CLabelDialog(frame,"",CLabelDialog.OK_OPTION));
		CIO.setQuestionDialog(new CLabelDialog(frame,"",CLabelDialog.YES_NO_CANCEL_OPTION));
		m_ErrorDialog=new CLabelDialog(frame,"",CLabelDialog.OK_OPTION);
		m_QuestionDialog=new CLabelDialog(frame,"",CLabelDialog.YES_NO_CANCEL_OPTION);
	}
	
	/**
	 * setMessageArea - sets the Messages Area" to be used 
	 * @param messageArea MDIMessageArea - defines the messages area
	 */
	public void setMessageArea(MDIMessageArea messageArea){
		m_messageArea=messageArea;
	}
	
	/**
	 * getMessageArea returns the current MessageArea
	 * @return MDIMessageArea - returns the current MDIMessageArea
	 */
	public MDIMessageArea getMessageArea(){
		return m_messageArea;
	}
	
	/**
	 * getMDIEditorConfig returns the current MDIEditorConfig
	 * @return MDIEditorConfig - returns the current MDIEditorConfig
	 */
	public MDIEditorConfig getMDIEditorConfig(){
		return m_cfg;
	}
	
	/**
	 * warnUser sends a Warning dialog to the user and returns his choice i.e Ok/esc.
	 * @param msg String	  - message to display to the user.
	 * @param title String    - the Dialog title.
	 */
	public int warnUser(String msg, String title) {
		// The title is passed twice, so the dialog shows the same text in both places.
		return m_ErrorDialog.show(m_cfg.getFrame(), title, title, msg, JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * askUser sends a "yes/no" dialog to the user.
	 * @param msg String	  - message to display to the user.
	 * @param title String    - the Dialog title.
	 * @return	int - the user's response i.e. Yes/No/Cancel.
	 */
	public int askUser(String msg, String title) {
		return m_QuestionDialog.show(m_cfg.getFrame(), title, title, msg, JOptionPane.QUESTION_MESSAGE);
	}
	
	/**
	 * setMDIArea - sets the MDIArea -where  the opened xml files are placed in.
	 * @param MDIArea MDIArea - defines the MDIArea.
	 */
	protected void setMDIArea(MDIArea MDIArea){
		m_MDIArea=MDIArea;
	}
	
	/**
	 * getMDIArea returns the current MDIArea 
	 * @return MDIArea - returns the current MDIArea 
	 */
	public MDIArea getMDIArea(){
		return m_MDIArea;
	}
	
	public abstract JFileChooser getFileChooser();
	
	public abstract boolean exit();
}
