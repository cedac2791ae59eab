/*
 * Wraps a non-floating tool bar of toggle buttons that all belong to one ButtonGroup, so at most
 * one of them is selected at a time. A hidden monitor button is in the group but never on the bar,
 * which gives the group a member to select when no visible button should look pressed. Buttons
 * built from Actions follow the action's enabled state, name and icon. When fired, they record
 * themselves as the active button. A popup trigger on an enabled button that is not active clicks
 * it first.
 */
package com.ibm.hrl.xmleditor.palette;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class CToggledToolBar {


	JToolBar m_JToolBar;
	ButtonGroup m_ButtonGroup;
	/**
	 * Never added to the tool bar; making it the group's selection clears the visible selection,
	 * which is how deselect works.
	 */
	JToggleButton m_monitor;
	JPopupMenu m_popupmenue;

	public CToggledToolBar() {
		m_ButtonGroup = new ButtonGroup();
		m_JToolBar = new CScrolledToolBar(this);
		m_JToolBar.setFloatable( false );
		m_monitor = new JToggleButton();
		m_ButtonGroup.add( m_monitor );
    }
    
    /**
     * Only buttons already in the group when this runs get the listener, including the hidden
     * monitor; buttons added later do not.
     */
    public void addMouseListener( MouseListener l ) {
    	for (Enumeration en = m_ButtonGroup.getElements(); en.hasMoreElements(); ) {
			JToggleButton button = (JToggleButton)en.nextElement();
			button.addMouseListener( l );
    	}
    }

	/**
	 * Text is centered below the icon. Besides the action itself, a second listener reports the
	 * button through buttonPressed, so popup handling knows which button is active.
	 */
	public JToggleButton add( Action a ) {
		JActionToggleButton result;
		result = new JActionToggleButton( this,  a );
		result.setHorizontalTextPosition( SwingConstants.CENTER );
		result.setVerticalTextPosition( SwingConstants.BOTTOM );
		result.addActionListener( a );
		result.addActionListener( new ButtonPressedListener( this ) );
		add( result );
		return result;
	}
    
	JToggleButton m_activeButton = m_monitor; 
	/**
	 * Buttons added directly through this method get the popup mouse adapter and group membership
	 * but not the buttonPressed listener, so clicking them does not record them as active.
	 */
	public void add( JToggleButton button ) 
	{
		m_JToolBar.add( button );
		button.addMouseListener( new ButtonMouseAdapter( this, button ));
		m_ButtonGroup.add( button );
	}
 
	public JToolBar getToolBar() {
		return m_JToolBar;
	}
	
	/**
	 * Clicking the monitor makes it the group's selection, which unselects whichever visible
	 * button was pressed, and marks the monitor as active.
	 */
	public void deselect() {
		m_monitor.doClick();
		m_activeButton = m_monitor;
		for (Enumeration en = m_ButtonGroup.getElements(); en.hasMoreElements(); ) {
			AbstractButton button = (JToggleButton)en.nextElement();
			if ( button.getModel() == m_ButtonGroup.getSelection() )
				button.doClick();
		}
	}
	public void buttonPressed( JToggleButton button ) {
		m_activeButton = button;
	}

	/**
	 * Keeps a toggle button in step with its Action through property-change events. The Action's
	 * name is set as the component name, not as the text; the text appears only once a NAME change
	 * arrives.
	 */
	private static class JActionToggleButton extends JToggleButton implements PropertyChangeListener{
		public JActionToggleButton(CToggledToolBar toggledToolBar, Action a ) {
			
			this.toggledToolBar = toggledToolBar;
			m_action = a;
			setName( (String)a.getValue( a.NAME ) );
			setIcon( (Icon)a.getValue( a.SMALL_ICON ));
			setEnabled( a.isEnabled() );
			a.addPropertyChangeListener( this );
		}
		public void propertyChange( PropertyChangeEvent e ) {
			String propertyName = e.getPropertyName();
			// The enabled state is resynced on every property change, whatever the property's
			// name.
			if( isEnabled() != m_action.isEnabled() ) {
				setEnabled( m_action.isEnabled() );
				repaint();
			}

			if( e.getPropertyName().equals( Action.NAME ) ) {
				String text = (String)e.getNewValue();
				setText( text );
				repaint();
				} 
			else if( e.getPropertyName().equals( Action.SMALL_ICON ) ) {
				Icon icon = (Icon)e.getNewValue();
				setIcon( icon );
				// A new icon can change the preferred size, so layout is invalidated before
				// repainting.
				invalidate();
				repaint();
			}
		}
		Action m_action;
		private CToggledToolBar toggledToolBar;
		}

	private static class ButtonMouseAdapter extends MouseAdapter {

			private JToggleButton m_button;
			public ButtonMouseAdapter(CToggledToolBar toggledToolBar, JToggleButton button ) {
				super();
				this.toggledToolBar = toggledToolBar;
				m_button = button;
			}

			public void mousePressed( MouseEvent e ) {
				maybeShowPopup( e );
			}

			public void mouseReleased( MouseEvent e ) {
				maybeShowPopup( e );
			}

			/**
			 * Popup triggers arrive on press on some platforms and on release on others, so both
			 * handlers call this. A disabled button is ignored; otherwise, if it is not the active
			 * button, doClick selects it and fires its listeners.
			 */
			private void maybeShowPopup( MouseEvent e ) {
				if( e.isPopupTrigger() ) {
					if( ! m_button.isEnabled() ) return;
					// make sure this one was selected
					if( m_button != toggledToolBar.m_activeButton ) 
						m_button.doClick();
					}
				}
			private CToggledToolBar toggledToolBar;
		}


	private static class CScrolledToolBar extends JToolBar {
		CScrolledToolBar( CToggledToolBar toggledToolBar) {
			super();
			this.toggledToolBar = toggledToolBar;
			}
		public boolean getScrollableTracksViewportHeight() {
           return true;
        }
		private CToggledToolBar toggledToolBar;
	}
 

	/**
	 * Registered as an action listener only on buttons from add(Action). The event source is cast
	 * to JToggleButton, so it must only be attached to toggle buttons.
	 */
	private static class ButtonPressedListener extends AbstractAction {
		ButtonPressedListener(CToggledToolBar toggledToolBar) {
			this.toggledToolBar = toggledToolBar;
		}
		public void actionPerformed( ActionEvent e ) {
			toggledToolBar.buttonPressed( ( JToggleButton )e.getSource() );
		
		}
		private CToggledToolBar toggledToolBar;
	}

	}
