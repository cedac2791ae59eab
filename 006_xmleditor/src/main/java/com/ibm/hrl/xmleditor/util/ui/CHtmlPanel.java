/*
 * Shows HTML pages in a read-only editor pane under a toolbar of Home, Back and Forward buttons,
 * and keeps a bounded history of visited URLs. m_links holds the history and m_pointer the index
 * of the page on screen. home() resets the history to the home URL alone, and back() and forward()
 * move the pointer. A clicked link is loaded later on the event thread by PageLoader, which
 * appends it and drops any forward entries. update() runs after these history changes, since it
 * enables Back and Forward from the pointer position. Load errors go to the shared error dialog,
 * and a failed back or forward reloads the home page.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.action.CActionGroup;
import com.ibm.hrl.xmleditor.action.CActionPerformer;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.Document;

/**
* A panel for viewing HTML documents with home, back and forward navigation.
*/
public class CHtmlPanel extends JPanel 
   implements HyperlinkListener
{

	Cursor m_regularCursor;
	JEditorPane html;
    URL m_home;
	CLabelDialog m_msgDlg;
	Component m_parent;
	public final String HOME_ACTION = "Home";
	public final String BACK_ACTION = "Back";
	public final String FORW_ACTION = "Forward";
	protected HomeAction m_HomeAction;
	protected BackAction m_BackAction;
	protected ForwAction m_ForwAction;

    /**
     * Largest history size; when the history holds exactly this many entries and the current page
     * is the last, following a link drops the oldest entry first.
     */
    int m_max = 10;
	/**
	 * Visited URLs in visit order; entries after m_pointer are the pages Forward can reach.
	 */
	Vector m_links = new Vector();
	/**
	 * Index in m_links of the shown page; -1 until home() first succeeds, so Back and Forward both
	 * start disabled.
	 */
	int m_pointer = -1;
	Document m_homeDoc;

	CActionPerformer m_CActionPerformer = new CActionPerformer();
   
   public CHtmlPanel (String url, Frame parent, Icon homeIconURL, Icon backIconURL, Icon forwIconURL)
   {
	   // Runs the main constructor first so the three actions exist before their icons are set.
	   this (url, parent);
	   m_HomeAction.setIcon (homeIconURL);
	   m_BackAction.setIcon (backIconURL);
	   m_ForwAction.setIcon (forwIconURL);
   }

   public CHtmlPanel (String url, Frame parent)
   {
		m_regularCursor = getCursor();

		CActionGroup group = new CActionGroup (); 
		group.add (m_HomeAction = new HomeAction (this, HOME_ACTION)); 
		group.add (m_BackAction = new BackAction (this, BACK_ACTION)); 
		group.add (m_ForwAction = new ForwAction (this, FORW_ACTION)); 

      	JToolBar toolbar = new JToolBar ();

        toolbar.setFloatable (false);

		m_HomeAction.register (toolbar);
		m_BackAction.register (toolbar);
		m_ForwAction.register (toolbar);
	   
		m_parent = parent;
		// This one dialog instance is reused for every error the panel reports.
		m_msgDlg = new CLabelDialog (parent, "", JOptionPane.ERROR_MESSAGE);
	   
		setBorder (CSwingFactory.emptyBorder10);
		setLayout (new BorderLayout ());
        getAccessibleContext().setAccessibleName ("HTML panel");
        getAccessibleContext().setAccessibleDescription ("A panel for viewing HTML documents, and following their links");
        add (toolbar, BorderLayout.NORTH);

        try {
            m_home = new URL (url);
            html = new JEditorPane ();
            html.setEditable (false);
            html.addHyperlinkListener (this);
            JScrollPane scroller = new JScrollPane ();
            scroller.setBorder (CSwingFactory.loweredBorder);
            JViewport vp = scroller.getViewport();
            vp.add (html);
            vp.putClientProperty ("EnableWindowBlit", Boolean.TRUE);
            add (scroller, BorderLayout.CENTER);

        } catch (MalformedURLException ex) {
		 	m_msgDlg.show(parent, "Error", "Help", "Cannot load help file\n"+url, JOptionPane.ERROR_MESSAGE);

        } catch (IOException ex) { 
			m_msgDlg.show(parent, "Error", "Help", "Cannot load help file\n"+url, JOptionPane.ERROR_MESSAGE);
        } finally {
			// Runs whether or not the URL parsed; with an empty history and pointer -1 it disables
			// Back and Forward.
			update();
		}
    }
   
	public void setMax (int m)
	{
		m_max = m;
	}   

	public void setHomeIcon (Icon url)
	{
		m_HomeAction.setIcon(url);
	}   

	public void setBackIcon (Icon url)
	{
		m_BackAction.setIcon(url);
	}   

	public void setForwIcon (Icon url)
	{
		m_ForwAction.setIcon(url);
	}   

	public void restart ()
	{
		// Queues home() on the event thread instead of calling it now, so it runs after the
		// current event; Restarter reports any exception it throws.
		Restarter restarter = new Restarter ();
		SwingUtilities.invokeLater (restarter);
	}

	protected void update ()
	{
		// Example: with three entries and pointer 1 both buttons are enabled; with pointer 2 only
		// Back is.
		m_BackAction.setEnabled (m_pointer > 0);
		m_ForwAction.setEnabled (m_links.size() > m_pointer+1);
	}
   
	public void back ()
	{
		if (m_pointer > 0) {
			try {
				// The pointer moves before the load; the catch undoes the move so the pointer
				// still names the page on screen before home is reloaded.
				html.setPage ((URL)m_links.elementAt(--m_pointer));
				update(); 
			} catch (IOException ex) { 
				m_pointer++;
				restart();
				home(); 
			}
		}
	}

	public void forward ()
	{
		if (m_links.size() > m_pointer+1) { 
			try {
				html.setPage ((URL)m_links.elementAt(++m_pointer));
				update(); 
            } catch (IOException ex) { 
				m_pointer--;
				restart();
				home();
			}
		}
	}

	public void home()
	{
		if (m_home != null) { 
			try {
				html.setPage (m_home);
				// If the pane reports no document after the load, the load is tried once more;
				// otherwise that document is set back on the pane.
				m_homeDoc = html.getDocument();
				if (m_homeDoc == null) 
				{
					html.setPage (m_home);
					m_homeDoc = html.getDocument();
				} else 
					html.setDocument (m_homeDoc);

				// Going home clears the history: it becomes just the home URL with the pointer at
				// 0.
				m_links.removeAllElements();
				m_links.addElement (m_home);
				m_pointer = 0;

			} catch (IOException ex) {
				m_msgDlg.show(m_parent, "Error", "Help", "Unable to load help file\n"+m_home.getFile(), JOptionPane.ERROR_MESSAGE);
			}
			update();
		}
	}

    public void hyperlinkUpdate (HyperlinkEvent event)
	{ 
		// Only clicks count; ENTERED and EXITED events are ignored.
		if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
			linkActivated (event.getURL());
	}

	protected void linkActivated (URL u)
	{ 
		// The current cursor is saved so PageLoader can restore it after the wait cursor is shown.
		Cursor cursor = html.getCursor();
		Cursor waitCursor = Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR);
		html.setCursor (waitCursor);
		SwingUtilities.invokeLater (new PageLoader (u, cursor));
	}

	/**
	 * Runnable that runs twice on the event thread: first with a URL, to load it and record it in
	 * the history, then with url cleared, to restore the saved cursor and repaint.
	 */
	class PageLoader implements Runnable 
	{
		URL url;
		Cursor cursor;

		PageLoader (URL url, Cursor cursor)
		{
			this.url = url;
			this.cursor = cursor; 
		} 

		public void run()
		{
			if (url == null) {
				// restore the original cursor
				html.setCursor(cursor);
				Container parent = html.getParent();
				parent.repaint();
			} else {
				// Kept so a failed load can put the previous document back.
				Document doc = html.getDocument();
				try {
					html.setPage(url);
					// Example with m_max 10: ten entries and pointer 9 become nine entries and
					// pointer 8, so the append below brings the history back to ten.
					if (m_max == m_links.size() && m_pointer+1 == m_links.size()) {
						// history is full: drop the oldest entry
						m_links.removeElementAt(0);
						m_pointer--;
						update();
					}

					// If forward entries exist, the new URL overwrites the next slot and the rest
					// are cut off: A, B, C with pointer 0 plus D gives A, D with pointer 1.
					// Otherwise the URL is appended.
					if (m_pointer+1 < m_links.size()) {
						m_links.setElementAt (url, ++m_pointer);
						m_links.setSize (m_pointer+1);
		            } else {
						m_links.addElement(url);
						m_pointer++;
					}
					update();
				} catch (IOException ex) {
					// History and pointer are untouched on failure; only the old document is
					// restored.
					html.setDocument(doc);
					m_msgDlg.show(m_parent, "Error", "Help", "Unable to load file\n"+url.getFile(), JOptionPane.ERROR_MESSAGE);
					getToolkit().beep();
				} finally {
					// schedule the cursor to revert after
					// the paint has happened.
					url = null;
					SwingUtilities.invokeLater(this);
				}
			} 
		} 
	}
	
	/**
	 * Queued by restart(); it catches any exception from home(), not only IOException, and always
	 * refreshes the buttons.
	 */
	class Restarter implements Runnable
	{
		public void run()
		{
			try {
				home();
			} catch (Exception ex) {
		        m_msgDlg.show(m_parent, "Error", "Help", "Unable to load help file\n"+m_home.getFile(), JOptionPane.ERROR_MESSAGE);
			} finally {
				update();
			}
		}
			
	}
	
	/**
	 * Toolbar action whose button returns to the home page; BackAction and ForwAction follow the
	 * same pattern for back() and forward().
	 */
	protected static class HomeAction extends CUIGroupAction
	{
		private CHtmlPanel htmlPanel;

		public HomeAction (CHtmlPanel htmlPanel, String name)
		{
			super (htmlPanel.m_CActionPerformer, name);
		  	this.htmlPanel = htmlPanel;
			this.htmlPanel = htmlPanel;
		}

		public void actionPerformed() {
			htmlPanel.home();
		}

		public JButton register (JToolBar toolbar)
		{
			JButton button = super.register (toolbar);
			// The tool bar clears the text; the button shows the action name again.
			button.setText ((String) getValue (NAME));
			return button;
		}
		
	}

	protected static class BackAction extends CUIGroupAction
	{
		private CHtmlPanel htmlPanel;

		public BackAction (CHtmlPanel htmlPanel, String name)
		{
			super (htmlPanel.m_CActionPerformer, name);
		  	this.htmlPanel = htmlPanel;
			this.htmlPanel = htmlPanel;
		}

		public void actionPerformed() {
			htmlPanel.back();
		}

		public JButton register (JToolBar toolbar)
		{
			JButton button = super.register (toolbar);
			button.setText ((String) getValue (NAME));
			return button;
		}
		
	}

	protected static class ForwAction extends CUIGroupAction
	{
		private CHtmlPanel htmlPanel;

		public ForwAction (CHtmlPanel htmlPanel, String name)
		{
			super (htmlPanel.m_CActionPerformer, name);
		  	this.htmlPanel = htmlPanel;
			this.htmlPanel = htmlPanel;
		}

		public void actionPerformed() {
			htmlPanel.forward();
		}

		public JButton register (JToolBar toolbar)
		{
			JButton button = super.register (toolbar);
			button.setText ((String) getValue (NAME));
			return button;
		}
		
	}

}
