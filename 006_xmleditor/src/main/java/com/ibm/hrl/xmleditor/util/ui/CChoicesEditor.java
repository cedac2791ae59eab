/*
 * Builds a space-separated list of words by moving entries from a source list into a target list.
 * Each list has a selection listener that enables its button only while something is selected. The
 * add button appends the selected source values to the target, and the remove button rebuilds the
 * target without the selected rows. setValue splits a string on whitespace into target entries and
 * getValue joins them back, so the value round-trips as text. The action fields must exist before
 * the listeners are built, which fixes the constructor's order.
 */
package com.ibm.hrl.xmleditor.util.ui;

import com.ibm.hrl.xmleditor.action.CActionGroup;
import com.ibm.hrl.xmleditor.action.CActionPerformer;
import com.ibm.hrl.xmleditor.action.CUIGroupAction;
import com.ibm.hrl.xmleditor.extension.handler.Editor;
import com.ibm.hrl.xmleditor.util.sort.CSorter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *
 * Fill up a list of choices. Editor
 *  
 */
public class CChoicesEditor implements Editor {
    CListSelectionListener m_sourceListL;

    CListSelectionListener m_targetListL;

    DefaultListModel m_smodel = new DefaultListModel();

    DefaultListModel m_tmodel = new DefaultListModel();

    JLabel m_slabel = new JLabel("Source", SwingConstants.LEFT);

    JLabel m_tlabel = new JLabel("Target", SwingConstants.LEFT);

    JList m_sourcelist = new List(this, m_smodel);

    JList m_targetlist = new List(this, m_tmodel);

    /**
     * Static, so every instance shares the icons and each constructor overwrites them. The actions
     * read them once, when they are created.
     */
    static Icon m_addIcon;

    static Icon m_remIcon;

    JPanel m_panel = new JPanel(new BorderLayout(1, 1));

    CAddAction m_addAction;

    CRemoveAction m_remAction;

    public static void setAddIcon(Icon icon) {
        m_addIcon = icon;
    }

    public static void setRemIcon(Icon icon) {
        m_remIcon = icon;
    }

    public CChoicesEditor(Icon add, Icon rem) {
        // The icons are stored before the action groups are built, because CAddAction and
        // CRemoveAction pass m_addIcon and m_remIcon to their super constructors.
        m_addIcon = add;
        m_remIcon = rem;
        ToolTipManager.sharedInstance().registerComponent(m_sourcelist);
        ToolTipManager.sharedInstance().registerComponent(m_targetlist);

        // These two calls set m_remAction and m_addAction as a side effect. The listeners built
        // further down need both to be non-null.
        JPanel tpanel = CSwingFactory.createVerticalButtonPanel(createTargetActions(),
                false);
        JPanel spanel = CSwingFactory.createVerticalButtonPanel(createSourceActions(),
                false);

        Container c = Box.createHorizontalBox();
        c.add(Box.createHorizontalStrut(10));
        c.add(tpanel);

        Container c1 = Box.createHorizontalBox();
        c1.add(Box.createHorizontalStrut(10));
        c1.add(spanel);

        JPanel tspanel = new JPanel();
        tspanel.setLayout(new BorderLayout(0, 0));
        tspanel.add(m_tlabel, "North");
        JScrollPane sp = new JScrollPane(m_targetlist);
        tspanel.add(sp, "Center");
        sp.getViewport().putClientProperty("EnableWindowBlit",
                Boolean.TRUE);
        tspanel.add(c, "East");
        tspanel.setBorder(new CompoundBorder(new TitledBorder(""),
                new EmptyBorder(2, 2, 2, 2)));

        JPanel spanel1 = new JPanel();
        spanel1.setLayout(new BorderLayout(0, 0));
        spanel1.add(m_slabel, "North");
        JScrollPane sp1 = new JScrollPane(m_sourcelist);
        sp1.getViewport().putClientProperty("EnableWindowBlit",
                Boolean.TRUE);
        spanel1.add(sp1, "Center");
        spanel1.add(c1, "East");
        spanel1.setBorder(new CompoundBorder(new TitledBorder(""),
                new EmptyBorder(5, 5, 5, 5)));

        // Each listener is bound to its list and to the action it toggles, and it disables that
        // action until a selection is made.
        m_sourceListL = new CListSelectionListener(m_sourcelist, m_addAction);
        m_targetListL = new CListSelectionListener(m_targetlist, m_remAction);
        m_sourcelist.addListSelectionListener(m_sourceListL);
        m_targetlist.addListSelectionListener(m_targetListL);
        m_panel.add(spanel1, "North");
        m_panel.add(tspanel, "South");
    }

    public Component getView() {
        return m_panel;
    }

    private CActionGroup createSourceActions() {
        CActionPerformer ap = new CActionPerformer();
        CActionGroup ga = new CActionGroup();
        m_addAction = new CAddAction(this, ap);
        ga.add(m_addAction);
        return ga;
    }

    private CActionGroup createTargetActions() {
        CActionPerformer ap = new CActionPerformer();
        CActionGroup ga = new CActionGroup();
        m_remAction = new CRemoveAction(this, ap);
        ga.add(m_remAction);
        return ga;
    }

    /**
     * Creates both actions in one group that shares one performer, assigning the same fields as
     * the two methods above.
     */
    private CActionGroup createActions() {
        CActionPerformer ap = new CActionPerformer();
        CActionGroup ga = new CActionGroup();
        m_addAction = new CAddAction(this, ap);
        ga.add(m_addAction);

        m_remAction = new CRemoveAction(this, ap);
        ga.add(m_remAction);
        return ga;
    }

    public void set(String val, Object[] vals, String targetLabel,
            String sourceLabel, boolean flSort) {
        m_slabel.setText(sourceLabel);
        m_tlabel.setText(targetLabel);
        // Only the source values are sorted. The target keeps the order given by the value string.
        if (flSort) vals = CSorter.sort(vals);
        setSource(vals);
        setValue(val);
    }

    public void setSource(String[] vals, String label) {
        m_slabel.setText(label);
        setSource(vals);
    }

    public void setTarget(String val, String label) {
        m_tlabel.setText(label);
        setValue(val);
    }

    public Object getValue() {
        Object[] vals = m_tmodel.toArray();
        int len = vals.length;
        String value = "";
        for (int i = 0; i < len; i++) {
            // Each entry is followed by a space, so a target holding a and b yields "a b ", and an
            // empty target yields an empty string.
            value += vals[i] + " ";
        }
        return value;
    }

    public void setValue(Object value) {
        String str = value.toString();
        // StringTokenizer splits on whitespace, so "a  b " gives {"a","b"}, and repeated or
        // trailing blanks produce no empty entries.
        StringTokenizer parser = new StringTokenizer(str);
        String[] vals = new String[parser.countTokens()];
        int i = 0;
        while (parser.hasMoreTokens() == true) {
            vals[i++] = parser.nextToken();
        }
        setValue(vals);
    }

    public void setValue(Object[] vals) {
        // A new model replaces the old one and the field is updated with it. CAddAction, which
        // appends to owner.m_tmodel, therefore writes to the list now on screen.
        m_tmodel = new DefaultListModel();
        m_targetlist.setModel(m_tmodel);
        for (int i = 0; i < vals.length; i++) {
            m_tmodel.addElement(vals[i]);
        }

    }


    public void setSource(Object[] vals) {
        // As with the target, a new model is installed rather than emptying the old one.
        m_smodel = new DefaultListModel();
        m_sourcelist.setModel(m_smodel);
        for (int i = 0; i < vals.length; i++) {
            m_smodel.addElement(vals[i]);
        }
    }

    public boolean validate() {
        return true;
    }

    private static class CAddAction extends CUIGroupAction {
        private CChoicesEditor owner;
        public CAddAction(CChoicesEditor e, CActionPerformer ap) {
            super(ap, "", m_addIcon, "Add");
            owner = e;
        }

        public void actionPerformed() {
            // Uses the values the source listener cached at the last selection change. Duplicates
            // are not checked, so adding the same word twice lists it twice.
            Object[] vals = owner.m_sourceListL.getValues();
            for (int i = 0; i < vals.length; i++) {
                owner.m_tmodel.addElement(vals[i]);
            }
        }
    }

    private static class CRemoveAction extends CUIGroupAction {
        private CChoicesEditor owner;
        public CRemoveAction(CChoicesEditor e, CActionPerformer ap) {
            super(ap, "", m_remIcon, "Remove");
            owner = e;
        }

        public void actionPerformed() {
            int[] selected = owner.m_targetListL.getSelectedIndices();
            // With no rows selected there is nothing to drop, so the target is left as it is.
            if (selected.length == 0) return;

            // Selected row indices go into a table keyed by their string form, which gives a
            // membership test for the copy loop.
            Hashtable selectTable = new Hashtable(10);
            for (int i = 0; i < selected.length; i++) {
                selectTable.put(String.valueOf(selected[i]), "");
            }

            Object[] availableValues = owner.m_tmodel.toArray();
            // Sized for the rows that remain: three entries with row 1 selected leave room for
            // two.
            Object[] newValues = new Object[availableValues.length
                    - selected.length];

            int iNew = 0;
            for (int i = 0; i < availableValues.length; i++) {
                if (selectTable.get(String.valueOf(i)) == null) {
                    // Unselected rows are copied in order, so a target of a, b, c with row 1
                    // selected becomes a, c.
                    newValues[iNew++] = availableValues[i];
                }
            }
            // setValue installs a new model, which replaces the target list's contents and clears
            // its selection.
            owner.setValue(newValues);
        }
    }

    private class CListSelectionListener implements ListSelectionListener {
        Action m_action;

        JList m_list;

        Object[] m_values = new Object[0];

        int[] m_selectedIndices = new int[0];

        public CListSelectionListener(JList list, Action action) {
            m_action = action;
            m_list = list;
            // Multiple-interval selection lets several entries be added or removed in one click.
            m_list
                    .setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            action.setEnabled(false);
        }

        public void valueChanged(ListSelectionEvent e) {
            // Values and indices are cached here because the actions read them through the
            // listener, not from the list.
            m_values = m_list.getSelectedValues();

            m_selectedIndices = m_list.getSelectedIndices();
            if (m_selectedIndices.length == 0) {
                m_action.setEnabled(false);
                return;
            }
            m_action.setEnabled(true);
        }

        public Object[] getValues() {
            return m_values;
        }

        public int[] getSelectedIndices() {
            return m_selectedIndices;
        }

    }

    private static class List extends JList {
        private CChoicesEditor owner;
         public List(CChoicesEditor o, ListModel model) {
            super(model);
            owner = o;
        }

        public Dimension getPreferredScrollableViewportSize() {
            // A fixed 80 by 100 pixel viewport keeps both lists small whatever their contents.
            return new Dimension(80, 100);
        }

        public String getToolTipText(MouseEvent event) {
            if (event != null) {
                Point p = event.getPoint();
                int index = locationToIndex(p);
                ListCellRenderer r = getCellRenderer();
                if (index != -1 && r != null) {
                    // The tooltip repeats the hovered entry's text. An index of -1 from
                    // locationToIndex means the list is empty.
                    String s = getModel().getElementAt(index).toString();
                    return s;
                }
            }
            return null;
        }

    }
}
