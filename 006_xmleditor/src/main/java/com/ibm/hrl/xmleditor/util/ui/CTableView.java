package com.ibm.hrl.xmleditor.util.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Construct a table panel.
 */
public class CTableView extends MouseAdapter {
	public static final int MAX = 600;
	/**
	 * The table is built in the field initializer, before either constructor body runs, so the
	 * scroll pane below can wrap it.
	 */
	protected JTable m_table = new FixedJTable(this);
	protected JScrollPane m_scrollPane = new JScrollPane(m_table);

	public CTableView(int selectionMode, TableModel tableModel) {
		// A fresh selection model is installed first and the requested mode is then set on that
		// model.
		this(new DefaultListSelectionModel(), tableModel);
		getTable().getSelectionModel().setSelectionMode(selectionMode);
		m_scrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);
	}

	public CTableView(ListSelectionModel selectionModel, TableModel tableModel) {
		m_table.setModel(tableModel);

		m_table.setBorder(new LineBorder(Color.gray));
		m_scrollPane.setBorder(new LineBorder(Color.gray));
		m_table.setSelectionModel(selectionModel);
		m_table.getTableHeader().setBorder(new LineBorder(Color.gray));

		m_table.setShowHorizontalLines(true);
		m_table.setShowVerticalLines(false);
		m_table.setRowSelectionAllowed(true);
		m_scrollPane.setBackground(m_table.getBackground());
		// This black border replaces the gray scroll pane border set above.
		m_scrollPane.setBorder(LineBorder.createBlackLineBorder());
		m_scrollPane.getViewport().putClientProperty("EnableWindowBlit", Boolean.TRUE);

		// Make sure the minimum size is 0.
		m_table.setMinimumSize(new Dimension(0, 0));
	}

	public JComponent getView() {
		return m_scrollPane;
	}

	public JTable getTable() {
		return m_table;
	}

	public int initColumnSizes(TableModel model) {
		return initColumnSizes(model, null);
	}

	/**
	 * Initial column size = max(column name, widest cell). Return total width.
	 * 
	 * @param model -
	 *            for the data.
	 * @param longVals -
	 *            for first row cell width of approximate length.
	 */
	public int initColumnSizes(TableModel model, Object[] longVals) {
		// Sizes each column from a sample string rather than from measuring every cell, so cost is
		// one renderer call per header and per column.
		int sum = 0, colwidth;
		Object headerVal = null;
		Class cls = null;
		int nCols = model.getColumnCount();
		// The model must have at least one column. Each column is capped at an equal share of MAX,
		// e.g. 4 columns get at most 150 pixels each, so the total never exceeds MAX.
		int width = MAX / nCols; // max width for column
		Object[] longValues = computeLongValues(model, longVals);

		for (int i = 0; i < nCols; i++) {
			TableColumn column = m_table.getColumnModel().getColumn(i);
			headerVal = column.getHeaderValue();
			cls = model.getColumnClass(i);
			// Headers are always measured with the String renderer; the String class is looked up
			// once and cached in a static field.
			int headerWidth = m_table.getDefaultRenderer(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))).getTableCellRendererComponent(m_table, headerVal, false, false, 0, 0)
					.getPreferredSize().width + 0;
			// longValues[i] may be null when the column holds no strings and no fallback was
			// given; the renderer then measures an empty cell.
			int columnWidth = m_table.getDefaultRenderer(cls).getTableCellRendererComponent(m_table, longValues[i], false, false, 0, i).getPreferredSize().width + 0;
			colwidth = Math.max(headerWidth, columnWidth);
			colwidth = Math.min(colwidth, width); // cap at max width
			column.setPreferredWidth(colwidth);
			sum += colwidth;
		}
		return sum;
	}

	/**
	 * Create an array of certain column values that match the widest entry in
	 * that column (in terms of number of characters).
	 */
	private Object[] computeLongValues(TableModel model, Object[] longValues) {
		int nCols = model.getColumnCount(), nRows = model.getRowCount();
		Object[] longVals = new Object[nCols];

		for (int col = 0; col < nCols; col++) {
			int maxWidth = 0;
			for (int row = 0; row < nRows; row++) {
				Object obj = model.getValueAt(row, col);

				if (obj instanceof String) {
					int len = ((String) obj).length();
					if (len > maxWidth) {
						// capping to always use the same max width.
						maxWidth = (len < HSLEN) ? len : HSLEN;
					}
				}
			}

			if (maxWidth > 0) {
				longVals[col] = HS.substring(0, maxWidth);
			}
			else if (longValues != null) {
				// zero length columns - use supplied longValues.
				longVals[col] = longValues[col];
			}
		}
		return longVals;
	}

	public void addRowSelectionListener(ListSelectionListener listener) {
		m_table.getSelectionModel().addListSelectionListener(listener);
	}

	public void addRowMouseListener(MouseListener listener) {
		m_table.addMouseListener(listener);
	}

	private static class FixedJTable extends JTable {
		public void sizeColumnsToFit(boolean lastColumnOnly) {
			// skip while the table has no width yet
			if (getWidth() <= 0)
				return;

			super.sizeColumnsToFit(lastColumnOnly);
		}

		/**
		 * Show the tooltip of the cell renderer under the mouse.
		 */
		public String getToolTipText(MouseEvent event) {
			if (event == null)
				return null;

			Point p = event.getPoint();
			// The column is found from the mouse x position and converted to a model index; the
			// row comes from the same point.
			int colIndex = columnModel.getColumnIndexAtX(event.getX());
			int colModelIndex = convertColumnIndexToModel(colIndex);
			int rowIndex = rowAtPoint(event.getPoint());

			// Either index is -1 when the pointer is outside the rows or columns, and then no
			// tooltip is shown.
			if (rowIndex == -1 || colModelIndex == -1)
				return null;

			TableColumn tableColumn = getColumnModel().getColumn(colIndex);
			TableCellRenderer renderer = tableColumn.getCellRenderer();

			// Only columns with their own renderer give a tooltip; columns using the table default
			// renderer give none.
			if (renderer == null)
				return null;

			Object value = getModel().getValueAt(rowIndex, colModelIndex);
			Component comp = renderer.getTableCellRendererComponent(this, value, false, false, rowIndex, colIndex);
			if (comp instanceof JComponent) {
				Rectangle cellRect = comp.getBounds();
				// The point is made relative to the renderer's bounds so the renderer sees
				// coordinates in its own space.
				p.translate(-cellRect.x, -cellRect.y);
				MouseEvent newEvent = new MouseEvent(comp, event.getID(), event.getWhen(), event.getModifiers(), p.x, p.y, event.getClickCount(), event.isPopupTrigger());
				String text = ((JComponent) comp).getToolTipText(newEvent);
				return text;
			}
			else
				return null;
		}

		// Inner class methods.
		FixedJTable(CTableView view) {
			tableView = view;
		}

		// Inner class data.
		private CTableView tableView;
	}

	// 
	//   Static code
	// 

	// String of capped length to serve as max length string used to decide 
	// relative column width.
	public static final String HS = "HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH";
	public static final int HSLEN = HS.length();
	static Class stringClass = null;

	/**
	 * A missing class is raised as NoClassDefFoundError, an unchecked error, so callers need no
	 * throws clause.
	 */
	static Class classForName(String cls) {
		try {
			return Class.forName(cls);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // end
