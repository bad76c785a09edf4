package EditorTable;

import SelsaRa.JMScrollBar;

import VallaZo.ScrollPanel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanProperty;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DataTable extends ScrollPanel implements ClipboardOwner {

	class Cells {
		/**
		 * The array is sized from the column count when the row is created. Rows that already
		 * exist are widened by widenRows when columns are added.
		 */
		Cell [] cells = new Cell[columns.length];
	}	

    private final RowRenderer rowRenderer = new RowRenderer();

	boolean rowSelect = false;
	boolean colSelect = false;

	BufferedImage buffer;
	Graphics2D bufferGraphics;

	public Color gridColor = null;

	public Color columnHeaderForeColor = Color.BLACK;
	public Color columnHeaderBackColor = Color.lightGray;
	public Color columnHeaderDividerColor = Color.darkGray;

	final Selection selection = new Selection();

	private int panelHeight = 0;
	private int panelWidth = 0;

	private int rowsVisible = 0;
	private int topY = 0;

	private Font fFont;
	private FontMetrics fMetrics;
	public boolean antialiased;
	private int tableColumns = 0;

	CellEditor activeEditor = null;

    final ExtensibleArray<Cells> table = new ExtensibleArray<>(Cells.class);

	Column[] columns = null;
	final Column rowHeader = new Column();
	private Column draggedCol;
	int offsetX = 0;
	private int iY;
	int iRowHeight;
	int offsetY;
	private boolean bDrag;
	boolean showGrid = true;
	private int rightmost = 0;
	private int leftMost = 0;

	private boolean showColHeaders = true;

	private boolean showRowHeaders = true;

	private final Cursor resizeCursor = new Cursor(Cursor.E_RESIZE_CURSOR);
	private final Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	boolean columnsManuallyAdjusted;

	private boolean changed = false;

	Color forecolor = Color.BLACK;
	Color backcolor = Color.WHITE;
	Color selectedForecolor = Color.BLACK;
	Color selectedBackcolor = new Color(229, 241, 251);
	Color selectedBordercolor = new Color(0, 120, 215);
	Color margincolor = null;

	
    @BeanProperty( preferred = true, description = "The color of text in selected cells")
    public void setSelectedForecolor(Color frontcolor) {
        this.selectedForecolor = frontcolor;
        reDraw(false);
    }
    @BeanProperty( preferred = true, description = "The default background color of cells")
    public void setBackcolor(Color backcolor) {
        this.backcolor = backcolor;
        reDraw(true);
    }
    @BeanProperty( preferred = true, description = "The default foreground color of cells")
    public void setForecolor(Color forecolor) {
        this.forecolor = forecolor;
        reDraw(true);
    }
	
    public Color getSelectedBackcolor() {
        return selectedBackcolor;
    }

    public Color getSelectedForecolor() {
        return selectedForecolor;
    }

    public Color getBackcolor() {
        return backcolor;
    }

    public Color getForecolor() {
        return forecolor;
    }	

    @BeanProperty( preferred = true, description = "The background color of selected cells")
    public void setSelectedBackcolor(Color selectedBackColor) {
        this.selectedBackcolor = selectedBackColor;
        reDraw(false);
    }
    @BeanProperty( preferred = true, description = "The border color of a selection")
    public void setSelectedBordercolor(Color selectedBorderColor) {
        this.selectedBordercolor = selectedBorderColor;
        reDraw(false);
    }
    public Color getSelectedBordercolor() {
        return selectedBordercolor;
    }    
    
    public FontMetrics getFontMetrics() {
        return fMetrics;
    }

	boolean updateAfterAppend = true;

	
	public void setUpdateAfterAppend(boolean updateAfterAppend) {
		this.updateAfterAppend = updateAfterAppend;
		// Turning updates back on redraws at once, so rows appended in the meantime appear and
		// can be scrolled to.
		if(this.updateAfterAppend){
			adjustVScroll();
			reDraw(true);
		}
	}

	public void setRowSelect(boolean rowSelect) {
		// Row and column selection modes exclude each other. Switching one on turns the other off;
		// switching one off leaves the other as it was.
		this.rowSelect = rowSelect;
		if(rowSelect) colSelect = false;
	}

	public void setColSelect(boolean colSelect) {
		this.colSelect = colSelect;
		if(colSelect) rowSelect = false;
	}


	public DataTable() {
		super();
		init();	
	}
	
	public DataTable(String columns){
		this();
		setColumnHeadings(columns);
	}
	
	
	public Column getColumn(int columnIndex){
		if(columns != null && columnIndex >= 0 && columnIndex < columns.length){
			return columns[columnIndex];
		}
		return null;
	}
	
	@Override
	public void displayPanelMouseWheelMoved(MouseWheelEvent e){
		// Control+wheel changes the font size, Shift+wheel scrolls sideways, and the plain wheel
		// scrolls vertically. Each event moves one step whatever the rotation amount.
		if(e.isControlDown()){		
			if(e.getWheelRotation() > 0){
				decFontSize();
			}else{
				incFontSize();
			}
		}else if(!e.isShiftDown()){
			if(e.getWheelRotation() > 0){
				vScroll.setValue(vScroll.getValue() + 1L);
			}else{
				vScroll.setValue(vScroll.getValue() - 1L);
			}
		}else{
			if(e.getWheelRotation() > 0){
				hScroll.setValue(hScroll.getValue() + 1L);
			}else{
				hScroll.setValue(hScroll.getValue() - 1L);
			}
		}
	}

	JMScrollBar vScroll;
	JMScrollBar hScroll;

	private void init() {

		// Look-and-feel colours replace the defaults only where the UI defines the key.
		Color color = UIManager.getColor("Table.background");
		if (color != null) { backcolor = color; }

		color = UIManager.getColor("Table.marginBackground");
		if (color != null) { margincolor = color; }

		color = UIManager.getColor("Table.foreground");
		if (color != null) { forecolor = color; }

		color = UIManager.getColor("Table.gridColor");
		if (color != null) { gridColor = color; }

		color = UIManager.getColor("TableHeader.gridColor");
		if (color != null) { columnHeaderDividerColor = color; }

		color = UIManager.getColor("Table.selectionBackground");
		if (color != null) { selectedBackcolor = color; }

		color = UIManager.getColor("Table.selectionForeground");
		if (color != null) { selectedForecolor = color; }

		color = UIManager.getColor("Table.selectionBorderColor");
		if (color != null) { selectedBordercolor = color; }

		color = UIManager.getColor("TableHeader.foreground");
		if (color != null) { columnHeaderForeColor = color; }

		color = UIManager.getColor("TableHeader.background");
		if (color != null) { columnHeaderBackColor = color; }

		vScroll = getVScrollBar();
		vScroll.setValues(0, 0, 0, 0, true);

		hScroll = getHScrollBar();
		hScroll.setValues(0, 0, 0, 0, true);

		// This runs before any columns exist, so adjustColumns only sets leftMost and returns.
		setShowRowHeaders(true);

		setHandleMouse(true);
		setHandleMouseMotion(true);
		setHandleMouseWheel(true);
		setHandleFocusLost(true);

		setHandleKeys(true);
		setShowColumnHeaders(true);

		// The default layout is two columns.
		setColumnHeadings("Column A\tColumn B");

		// An open edit is cancelled when the table loses focus or either scroll bar gains it.
		addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e){
			}

			@Override
			public void focusLost(FocusEvent e){
				if(activeEditor != null){
					activeEditor.cancelEdit();
				}
			}
		});

		vScroll.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e){
				if(activeEditor != null){
					activeEditor.cancelEdit();
				}
			}

			@Override
			public void focusLost(FocusEvent e){
			}
		});

		hScroll.addFocusListener(new FocusListener(){

			@Override
			public void focusGained(FocusEvent e){
				if(activeEditor != null){
					activeEditor.cancelEdit();
				}
			}

			@Override
			public void focusLost(FocusEvent e){
			}
		});

	}

    @Override
	public void displayPanelFocusLost(){

	}
    
    @BeanProperty( hidden = true)
    public int getSelectionStartCol() {
        return selection.getFirstCol();
    }

    @BeanProperty( hidden = true)
    public int getSelectionEndCol() {
        return selection.getLastCol();
    }

    @BeanProperty( hidden = true)
    public int getSelectionStartRow() {
        return selection.getFirstRow();
    }
    @BeanProperty( hidden = true)
    public int getSelectionEndRow() {
        return selection.getLastRow();
    }

	@Override
	public void displayPanelMousePressed(MouseEvent e){

		hideEditors();

		int x = e.getX();
		int y = e.getY();

		// Working in header area
		if(y < iRowHeight && showColHeaders){    // Columnheader area

			// A double-click in the header fits the column under the cursor. Over the row header
			// colIndex yields -1, which fits the row header instead; right of the last column it
			// also yields -1, and nothing is fitted.
			if(e.getClickCount() > 1){
				int col = colIndex(x);
				if(col > -1 || x < leftMost) autoAdjustColumn(col);
				adjustHScroll();
				reDraw(true); 
			}else{

				draggedCol = null;

				// The grab zone is 7 pixels either side of an edge. The row header edge is tested
				// in view coordinates; column edges are tested after adding offsetX.
				if(showRowHeaders && rowHeader != null && x > rowHeader.right - 7 && x < rowHeader.right + 7 ) {				
					draggedCol = rowHeader;
					dragStart  = e.getLocationOnScreen();
					displayPanel.setCursor(resizeCursor);				
				}else if((showColHeaders && y <= iRowHeight) || !showColHeaders){
					x += offsetX;
					// Scanning runs from the last column back, so where two grab zones overlap the
					// column further right wins.
					for(int i = tableColumns; i >= 0 ; i--){
						if(x > columns[i].right - 7  && x < columns[i].right + 7 ){
							// Column resize
							draggedCol = columns[i];
							bDrag = true;
							dragStart  = e.getLocationOnScreen();
							return;
						}
					}
				}

				bDrag = false;
			}
			return;
		}

		if(e.isShiftDown()){
			selection.extend(x, y);
			fireEvents(PROPERTY_SELECTION_CHANGED);
		}else{
			int cCount = e.getClickCount();
			selection.select(colIndex(x), rowIndex(y));
			fireEvents(PROPERTY_SELECTION_CHANGED);
			// A double-click starts editing only outside row-select mode.
			if( cCount > 1 && !rowSelect && selection.hasSelection()) {
				startEditCell(x, y);
			}
		}
	}

    public static final int PROPERTY_SELECTION_CHANGED = 0;
    
    private Vector<DataTableListener> listeners = null;
    private boolean listenersEnabled = true;
    
    
    private void fireEvents(int...properties){
        // Nothing is sent when there are no listeners or delivery is switched off.
        if(listeners != null && listenersEnabled){
            for(DataTableListener l :listeners){
                l.tablePropertyChanged(properties);
            }
        }
    }
    
    public void addDataTableListener(DataTableListener l){
        if(listeners == null){
            listeners = new Vector<>();
        }
        // A listener is registered at most once.
        if(!listeners.contains(l)){
            listeners.add(l);
        }
    }
    public void removeDataTableListener(DataTableListener l){
        if(listeners != null && listeners.contains(l)){
            listeners.remove(l);
        }
    }

	private Point dragStart;

	@Override
	public void displayPanelMouseReleased(MouseEvent e){

		if(draggedCol != null){
			bDrag = false;
			draggedCol = null;
			dragStart  = null;
			displayPanel.setCursor(defaultCursor);
		}
	}

	@Override
	public void displayPanelMouseMoved(MouseEvent e){

		int x = e.getX();
		int y = e.getY();
		if(showRowHeaders && rowHeader != null && x > rowHeader.right - 7 && x < rowHeader.right + 7 ){
			if(!bDrag){
				if(rowHeader.resizable){
					displayPanel.setCursor(resizeCursor);
					bDrag = true;
				}
			}
			return;
		}

		// Unlike mousePressed, x stays a view coordinate here and offsetX is subtracted from the
		// edges instead.
		if((showColHeaders && y <= iRowHeight) || !showColHeaders){
			for(int i = tableColumns; i >= 0 ; i--){
				if(x > columns[i].right - offsetX - 7  && x < columns[i].right - offsetX + 7 ){
					// Column resize
					displayPanel.setCursor(resizeCursor);
					bDrag = true;
					return;
				}
			}
		}

		if(bDrag){
			displayPanel.setCursor(defaultCursor);
			bDrag = false;
		}
	}

	@Override
	public void displayPanelMouseDragged(MouseEvent e){

		if(e.isPopupTrigger() || e.isMetaDown()){
			return;
		}

		if(draggedCol != null && dragStart != null){

			Point screenXY = e.getLocationOnScreen();

			// Width follows the mouse movement since the last event. dragStart is advanced below,
			// so the movements do not add up twice.
			int newWd = (draggedCol.width + screenXY.x) - dragStart.x;

			// A drag that would make the column 15 pixels or narrower is ignored, keeping both the
			// old width and the drag origin.
			if( newWd <= 15 ){
				return;
			}

			int w = Math.max((draggedCol.width + screenXY.x) - dragStart.x, 15);
			draggedCol.width = w;
			draggedCol.right = draggedCol.left + w - 1;
			// A relatively sized column keeps its fraction in step with the dragged width: 200 of
			// 800 pixels becomes 0.25. A panel width of 0 gives infinity under float division.
			if(draggedCol.relWidth > 0){
				draggedCol.relWidth = (float) w / panelWidth;
			}

			adjustColumns(draggedCol.index);
			columnsManuallyAdjusted = true;
			dragStart = screenXY;
			adjustHScroll();
			resetBuffer();
		}else{
			selection.extend(e.getX(), e.getY());
		}

		reDraw(false);
	}

	void hideEditors(){
		if(activeEditor != null){
			activeEditor.setVisible(false);
			activeEditor = null;
		}
	}
	
    public void setColumnEditor(int column, CellEditor editor){
        if(columns != null && column > -1 && column < columns.length){
            columns[column].editor = editor;
        }
    }

	private void startEditCell(int x, int y){

		hideEditors();
		Cell selectedCell = getCell(selection.colDot, selection.rowDot);
		if(selectedCell == null){ return; }

		if(selectedCell.editable && columns[selection.colDot].editable){

			CellEditor editor = getCellEditor(selection.colDot, selection.rowDot);
			if(editor != null){
				// The editor is placed over the column and the clicked row band, slightly
				// enlarged.
				editor.startEdit(this, selection.colDot, selection.rowDot, columns[selection.colDot].left - offsetX, rowTop(y) + 2, columns[selection.colDot].width + 2, iRowHeight + 1);
			}

		}

	}

	private void incFontSize(){
		setFont(fFont.deriveFont(fFont.getSize() + 1.0F));
		adjustVScroll();
		adjustHScroll();
	}

	private void decFontSize(){
		setFont(fFont.deriveFont(fFont.getSize() - 1.0F));
		adjustVScroll();
		adjustHScroll();
	}

	void resetBuffer(){
		buffer = null;
		if(bufferGraphics != null){
			bufferGraphics.dispose();
			bufferGraphics = null;
		}
	}

	@Override
	public void displayPanelResized(int Width, int Height){
		// A resize drops the buffer, hides the editor and recomputes relatively sized columns
		// against the new width.
		resetBuffer();
		hideEditors();
		panelHeight = Height;
		panelWidth = Width;
		adjustColumns(0);
		adjustVScroll();
		adjustHScroll();
	}

	public boolean isShowRowHeaders(){
		return showRowHeaders;
	}

    @BeanProperty( preferred = true, description = "Whether the row headers are shown by default.")
    public void setShowRowHeaders(boolean showRowHeaders){
        this.showRowHeaders = showRowHeaders;
        if(showRowHeaders){
            // An index of -1 marks the row header; adjustColumns(-1) relies on it.
            rowHeader.width = 25;
            rowHeader.right = 25;
            rowHeader.index = -1;
        }else if(!showRowHeaders && rowHeader != null){  // not very intuitive
            rowHeader.width = 0;
        }
        adjustColumns(0);
        reDraw(true);
    }

	@Override
	public void customDisplayPaint(Graphics g, int width, int height){
		if(width <= 0 || height <= 0){
            return;
        }
		int startRow;
		int endRow;
		int startCol;

		// The table body, headers and row labels are drawn into buffer only when it was dropped or
		// the panel size changed. Anything that changes what cells show must call reDraw(true) or
		// resetBuffer(), or the old image stays on screen.
		if(buffer == null || width != panelWidth || height != panelHeight){

			panelHeight = height;
			panelWidth = width;
			buffer = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
			bufferGraphics = (Graphics2D) buffer.getGraphics();
			bufferGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// Metrics come from the paint Graphics because setFont clears them. Row height is text
			// height plus 2 pixels, and header widths are measured as soon as metrics exist.
			if(fMetrics == null){
				fMetrics = g.getFontMetrics();
				iRowHeight = fMetrics.getHeight() + 2;
				if(columns.length > 0){
					for(Column column : columns){
						getTextWidth(column);
					}
					adjustColumns(0);
				}
			}

			bufferGraphics.setFont(fFont);

			// Columns without a width yet, such as those created before the panel had a size, are
			// spread evenly. 600 pixels over 3 columns gives 200 each.
			if(iRowHeight == 0 || (columns != null && columns.length > 0 && columns[0].width == 0)){
				int avgWd = width / columns.length;
				for(Column column : columns){
					column.width = avgWd;
				}
				adjustColumns(0);
				adjustHScroll( false);
				adjustVScroll( false );
			}

			// The body starts one pixel below the header band, so the header's bottom line is not
			// overdrawn.
			topY = showColHeaders ? iRowHeight + 1 : 0;

			rowsVisible = (panelHeight - topY) / iRowHeight;
			int curY = topY;
			int rm = rightmost - offsetX;

			// Clearing the area

			bufferGraphics.setColor(columnHeaderBackColor);
			bufferGraphics.fillRect(0, 0, panelWidth, iRowHeight);   // make sure Buffer is clean on top
			// make sure Buffer is clean leftmost if rowHeaders are visible
			bufferGraphics.fillRect(0, 0, leftMost , panelHeight);

			bufferGraphics.setColor(backcolor);
			bufferGraphics.fillRect(leftMost, topY, rm, panelHeight);

			if(table.length > 0){

				startRow = rowIndex(topY);
				endRow = rowIndex(panelHeight);
				startCol = colIndex(leftMost);

				for(int rowIndex = startRow; rowIndex <= endRow; rowIndex++){

					for(int colIndex = startCol; colIndex < columns.length; colIndex++){

						int left2 = columns[colIndex].left - offsetX;
						int left = Math.max(leftMost, left2);
						int right = columns[colIndex].right - offsetX;

						// A column is drawn if its right or left edge falls inside the view, or if
						// it spans the whole view.
						if((right > leftMost && right < width) || (left > leftMost && left < width) || (left <= leftMost && right >= width)){

							CellRenderer r = getCellRenderer(colIndex, rowIndex);
							if(r != null){
								r.draw(this, colIndex, rowIndex, false);
								// The clip is the cell up to its right and bottom grid lines, where
								// the image, one pixel larger than the cell, ends.
								bufferGraphics.setClip(left, curY, right - left + 1, iRowHeight + 1);
								bufferGraphics.drawImage(r.getImage(), left2, curY, null);
								bufferGraphics.setClip(null);
							}

						}
					}
					curY += iRowHeight;
				}
				if(showRowHeaders){
					drawRowLabels(startRow, endRow);
				}
			}
			if(showColHeaders){
				drawColumnLabels();
			}

			if(hScroll.isVisible()){
				hScroll.repaint();
			}

			if(vScroll.isVisible()){
				vScroll.repaint();
			}
			
		}

		g.drawImage(buffer, 0, 0, null);

		// The selection is painted straight onto g, over the buffer, on every paint. A change of
		// selection therefore only needs reDraw(false).
		if(selection.hasSelection()){

			// startRow is reused as the last row that can be on screen. It is the first visible
			// row plus the rows that fit in the height, capped at table.length.
			startRow = Math.min(offsetY + height / iRowHeight, table.length);
			int firstRow = Math.max(offsetY, selection.getFirstRow());
			int lastRow = Math.min(selection.getLastRow(), startRow);
			int firstCol = Math.max(selection.getFirstCol(), 0);
			int lastCol = selection.getLastCol();
			// Drawing starts at the screen band of the first selected row not scrolled off the
			// top.
			int curY = topY + (firstRow - offsetY) * iRowHeight;

			for(int rowIndex = firstRow; rowIndex <= lastRow; rowIndex++){

				for(int colIndex = firstCol; colIndex <= lastCol; colIndex++){

					int left2 = columns[colIndex].left - offsetX;
					int left = Math.max(leftMost, left2);
					int right = columns[colIndex].right - offsetX;
					if((right > leftMost && right < width) || (left > leftMost && left < width) || (left <= leftMost && right >= width)){
						CellRenderer r = getCellRenderer(colIndex, rowIndex);
						if(r != null){
							r.draw(this, colIndex, rowIndex, true);
							g.setClip(left, curY, right - left + 1, iRowHeight + 1);
							g.drawImage(r.getImage(), left2, curY, null);
							g.setClip(null);
						}
					}else if(right >= width){
						break;
					}
				}
				curY += iRowHeight;
			}
		}

		// The editor is a child component. Painting the children here keeps it on top of the
		// buffer image.
		if(activeEditor != null){
			displayPanel.paintComponents(g);
		}

	}
	
    public void setColumnCellRenderer(int colIndex, CellRenderer renderer){
        if(renderer != null){
            Column dest = getColumn(colIndex);
            if(dest != null){
                dest.columnRenderer = renderer;
            }
        }
    }    
    
	public CellRenderer getColumnCellRenderer(int colIndex){
		Column dest = getColumn(colIndex);
		return dest != null ? dest.columnRenderer : null;
	}

	public CellRenderer getCellRenderer(int colIndex, int rowIndex){
		Cell cell = getCell(colIndex, rowIndex);
		if(cell != null && cell.renderer != null){
			return cell.renderer;
		}else{
			return getColumnCellRenderer(colIndex);
		}
	}
	
	
	public void setColumnCellEditor(int colIndex, CellEditor editor){
		if(editor != null){
			Column dest = getColumn(colIndex);
			if(dest != null){
				dest.editor  = editor;
			}
		}
	}

	public CellEditor getColumnCellEditor(int colIndex){
		Column dest = getColumn(colIndex);
		return dest != null ? dest.editor  : null;
	}

	public CellEditor getCellEditor(int colIndex, int rowIndex){
		Cell cell = getCell(colIndex, rowIndex);
		if(cell != null && cell.editor != null){
			return cell.editor;
		}else{
			return getColumnCellEditor(colIndex);
		}
	}	
	
       
	int getTextWidth(Cell cell){

		// Widths are cached. A null value caches 0. Without font metrics nothing is cached, so the
		// width is measured once metrics exist.
		if( !cell.haveWidth ){			
			if(cell.value == null){
				cell.textWidth = 0;
                cell.haveWidth = true;
			}else if(fMetrics != null){
				cell.textWidth = fMetrics.stringWidth(cell.getText());
                cell.haveWidth = true;
			}
		}
		return cell.textWidth;
	}

    private void highlightCell(Graphics gImage, int x1, int y1, int w, int h){
		
		gImage.setColor(selectedBackcolor);
		gImage.fillRect(x1, y1, w, h);
		gImage.setColor(selectedBordercolor);
		gImage.drawRect(x1, y1, w, h);
    }
	
	
	private void highlightCell(Graphics gImage, int col, int y){
		
		gImage.setColor(selectedBackcolor);
		// Starts one pixel left of the column so the border covers the grid line, but never over
		// the row headers.
		int x1 = Math.max(leftMost, columns[col].left - offsetX - 1);
		int w = columns[col].right - x1 - offsetX;
		int ht = iRowHeight;
		gImage.fillRect(x1, y, w, ht);
		gImage.setColor(selectedBordercolor);
		gImage.drawRect(x1, y, w, ht);
    }
    
	/**
	 * Gets the renderer to use for a row header.  This is an opportunity to customize the way a specific row header
	 * is drawn.  The default implementation checks that the rowIndex is between 0 and the number of rows and returns null if
	 * this is not true.
	 * @param rowIndex index of the row to draw
	 * @return The renderer to use for this row header.
	 */
	public RowRenderer getRowHeaderRenderer(int rowIndex){
		// for now, we don't have custom renderers for the row header
		if(rowIndex >= 0 && rowIndex < table.length){
			return rowRenderer;
		}
		// rowIndex is out of range, return null and don't draw anything
		return null;
	}

    
	public CellRenderer getColumnHeaderRenderer(int colIndex) {
        if(colIndex >= 0 && colIndex <= tableColumns){
            if(columns[colIndex] != null){
                return columns[colIndex].renderer;
            }
        }
        return null;
    }    
    
	void drawColumnLabels() {

		int cIndex;
		int rm = rightmost - offsetX;
		cIndex = 0;

		for(Column column : columns){            
            
            CellRenderer r = getColumnHeaderRenderer(cIndex);
            cIndex++;
            if( r == null){
                continue;
            }
			int left = Math.max(leftMost, column.left - offsetX);
			int left2 = column.left - offsetX;
			int right = column.right - offsetX;
			int wd = right - left;
            
			bufferGraphics.setClip(left, 0, wd, iRowHeight);
			r.draw(this, column.index, 0, false);
			bufferGraphics.drawImage(r.getImage(), left2, 0, null);
			bufferGraphics.setClip(null);

			if(showGrid && right > leftMost){
				bufferGraphics.setColor(columnHeaderDividerColor);
				bufferGraphics.drawLine(right, 0, right, iRowHeight - 1);
				if(gridColor != null){
					bufferGraphics.setColor(gridColor);
				}
				bufferGraphics.drawLine(right, iRowHeight, right, panelHeight);
				bufferGraphics.setColor(Color.white);
				// right is incremented before both ends are read, so the white line sits one pixel
				// right of the divider and gives the header its edge.
				bufferGraphics.drawLine(++right, 0, right, iRowHeight - 1);
			}

		}

		bufferGraphics.setColor( (margincolor != null) ? margincolor : columnHeaderBackColor );
		// Fills from the last column's right edge to the panel edge. It covers the full height
		// when the grid is shown, otherwise only the header band.
		bufferGraphics.fillRect(columns[tableColumns].right + 1, 0, panelWidth - columns[tableColumns].right, showGrid ? panelHeight : iRowHeight);
		bufferGraphics.setColor(columnHeaderDividerColor);

		bufferGraphics.drawLine(0, 0, rm, 0);
		bufferGraphics.drawLine(0, iRowHeight, rm, iRowHeight);
		bufferGraphics.drawLine(leftMost, 0, leftMost, panelHeight);

	}

	void drawRowLabels(int startRow, int endRow){

		int curY = topY;
		int rm = rightmost - offsetX;
		bufferGraphics.setColor(columnHeaderBackColor);
		bufferGraphics.fillRect(0, 0, leftMost , panelHeight);  // Clearing the row label area

		// The shared renderer is set up once per pass. Other renderers from getRowHeaderRenderer
		// only get their size set, per row.
		rowRenderer.setAlignment(SwingConstants.RIGHT);
		rowRenderer.setBackground(columnHeaderBackColor);
		rowRenderer.setForeground(columnHeaderForeColor);
		rowRenderer.setSize(rowHeader.width, iRowHeight);
		rowRenderer.setFont(fFont);
        
		for(int  rowIndex = startRow; rowIndex <= endRow; rowIndex++){            
            
            RowRenderer r = getRowHeaderRenderer(rowIndex);
            
			if(r != null){
                if( r != rowRenderer){
                    r.setSize(rowHeader.width, iRowHeight);
                }
				r.draw(this, 0, rowIndex, false);
				bufferGraphics.drawImage(r.getImage(), 0, curY, null);             
			
			}            
            if(showGrid){
                int botY = curY + iRowHeight; 
                bufferGraphics.setColor(columnHeaderDividerColor);            
                bufferGraphics.drawLine(0, curY, rowHeader.width, curY);
                bufferGraphics.drawLine(0, botY, rowHeader.width, botY);
                bufferGraphics.setColor(gridColor != null ? gridColor : columnHeaderDividerColor );
                bufferGraphics.drawLine(rowHeader.width + 1, curY, rm, curY);
                bufferGraphics.drawLine(rowHeader.width + 1, botY, rm, botY);
            }
			curY += iRowHeight;
		}
		bufferGraphics.setColor(columnHeaderDividerColor);
		bufferGraphics.drawLine(leftMost, 0, leftMost, panelHeight);

	}

	/**
	 * Places the given column after its predecessor (leftMost for column 0, the row header for
	 * -1), then every column after it. A relWidth above 0 overrides width; 0.25 on an 800-pixel
	 * table gives 200.
	 */
	private void adjustColumns(int column){

		Column col;
		// leftMost is set before the null check, so the row header width applies even before any
		// columns exist.
		if(showRowHeaders){   // Fix for leftmost Positions
			leftMost = rowHeader.right;
		}else{
			leftMost = 0;
		}

		if(columns == null){
			return;
		}

		if(column == -1 && leftMost > 0){
			col = rowHeader;
		}else if(column > -1 && column < columns.length){
			col = columns[column];
		}else{
			return;
		}

		if(column == 0){
			col.left = leftMost;
		}else if(column > 0){
			col.left = columns[column - 1].right;
		}

		if(col.relWidth > 0){
			col.width = (int) (getWidth() * col.relWidth);
		}

		col.right = col.left + col.width;
		shiftColumns(column + 1);

	}

	/**
	 * Chains each column to the right edge of the previous one, a relatively sized one at its share
	 * of the width. rightmost ends as the right edge of the last column and bounds horizontal
	 * scrolling.
	 */
	private void shiftColumns(int column){

		for(int x = column; x < columns.length; x++){
			if(columns[x] != null){
				if(columns[x].relWidth > 0){
					columns[x].width = (int) (getWidth() * columns[x].relWidth);
				}
				if(x == 0 && showRowHeaders && rowHeader != null){
					columns[x].left = rowHeader.right;
					columns[x].right = columns[x].left + columns[x].width;
				}else if(x > 0){
					columns[x].left = columns[x - 1].right;
					columns[x].right = columns[x].left + columns[x].width;
				}
			}
		}
		rightmost = columns[tableColumns].right;
	}

	private void autoAdjustColumn(int column){
		int maxWd;
		// A -1 index sizes the row header to the row total as text plus the row label's 5-pixel
		// insets on each side and 4 pixels, e.g. the width of "1234" for 1234 rows.
		if(column == -1 && rowHeader != null){

			// Fix wie in adjustColumns();
			rowHeader.width = fMetrics.stringWidth(String.valueOf(table.length)) + 14;
			rowHeader.right = rowHeader.left + rowHeader.width;
			leftMost = rowHeader.right;
			shiftColumns(0);

		}else{

			if(columns == null || column < 0 || column >= columns.length){
				return;
			}

			columns[column].left = (column == 0) ? leftMost : columns[column - 1].right;
			// Clearing relWidth stops adjustColumns from replacing the fitted width with a
			// proportional one.
			columns[column].relWidth = 0;
			// Fits the widest of header and cells with their labels' 5-pixel left inset and 4 pixels
			// padding, never narrower than 15.
			maxWd = Math.max(15, getTextWidth(columns[column]) + 9); // minimum size for a column
			// Use absolute positioning here
			for(int row = 0; row < table.length; row++){
				if(table.items[row].cells[column] != null){
					maxWd = Math.max(maxWd, getTextWidth(table.items[row].cells[column]) + 9);
				}
			}

			columns[column].width = maxWd;
			columns[column].right = columns[column].left + columns[column].width;
			shiftColumns(column + 1);
		}
	}

	public void setColumnHeadings( String ...labels){
		if(labels != null && labels.length != 0){
			columns = new Column[labels.length];
			// Each column starts with an equal share of the current width. Before layout
			// getWidth() is 0, so the widths stay 0 until customDisplayPaint spreads them.
			int colWid = getWidth() / columns.length;
			for(int x = 0; x < columns.length; x++){
				columns[x] = new Column();
				columns[x].setText(labels[x]);
				columns[x].width = colWid;
				columns[x].index = x;
			}
			// tableColumns is always the index of the last column. It is used as an inclusive
			// upper bound throughout.
			tableColumns = columns.length - 1;
			widenRows();
			clearSelection();
			adjustColumns(0);
			adjustHScroll();
			adjustVScroll();
			reDraw(true);
		}
	}
    
	public void setColumnHeadings( Object ...values){
		if(values != null && values.length != 0){
			columns = new Column[values.length];
			int colWid = getWidth() / columns.length;
			for(int x = 0; x < columns.length; x++){
				columns[x] = new Column();
				columns[x].setValue(values[x]);
				columns[x].width = colWid;
				columns[x].index = x;
			}
			tableColumns = columns.length - 1;
			widenRows();
			clearSelection();
			adjustColumns(0);
			adjustHScroll();
			reDraw(true);            
		}
	}

	/**
	 * Gives rows made before the columns grew a slot for each new column, so reading, drawing or
	 * copying a new column finds one.
	 */
	private void widenRows(){
		for(Cells row : table){
			if(row.cells.length < columns.length){
				row.cells = Arrays.copyOf(row.cells, columns.length);
			}
		}
	}

	void reDraw(boolean resetBuffers){    
		if(resetBuffers){
			resetBuffer();
		}
		displayPanel.repaint();
	}

    public void setColumnHeadings(String labels){
        // An empty string gives one column with no text, spanning the current width.
        if(labels.equals("")){
            Column col = new Column();
            col.setText("");
            col.width = getWidth();
            col.index = 0;
            columns = new Column[1];
            columns[0] = col;
            tableColumns = columns.length - 1;
            clearSelection();
            adjustColumns(0);
            adjustHScroll();
            reDraw(true);
        }else{
            // A trailing tab is removed so it does not count as another column.
            if(labels.endsWith("\t")){
                labels = labels.substring(0, labels.length() - 1);
            }
            setColumnHeadings(labels.split("\t"));
        }
    }
    
	private void resetTable(){
        table.clear();
    }
	
	public void updateColumnHeadings(String labels){

		if(labels.equals("")){
			columns = new Column[1];
			columns[0] = new Column();
			columns[0].setText("");
			columns[0].width = getWidth();
			columns[0].index = 0;
		}else{
			if(labels.endsWith("\t")){
				labels = labels.substring(0, labels.length() - 1);
			}

			String[] sColHead = labels.split("\t");
			columns = new Column[sColHead.length];

			int colWid = getWidth() / columns.length;
			for(int x = 0; x < columns.length; x++){
				columns[x] = new Column();
				columns[x].setText(sColHead[x]);
				columns[x].width = colWid;
				columns[x].index = x;
			}
		}

		tableColumns = columns.length - 1;
		widenRows();

	}
	
	/**
	 * Reading a cell creates its row, every row before it and the cell itself if absent. A call
	 * past the end therefore grows the table.
	 */
	public Cell getCell(int col, int row){
		if(row < 0 || columns == null || columns.length <= col){
			return null;
		}
		ensureRowPresence(row);		
		if(table.items[row].cells[col] == null){
			table.items[row].cells[col] = new Cell();
		}
		return table.items[row].cells[col];
	}
	
	public boolean setText( String text, int col, int row) {
		return setText( text, col, row, null, null, null, null, true);
    }
	public boolean setText( String text, int col, int row, Color forecolor) {
		return setText( text, col, row, forecolor, null, null, null, true);
    }
	public boolean setText( String text, int col, int row, Color forecolor, Color backcolor) {
		return setText(text, col, row, forecolor, backcolor, null, null, true);
    }
	public boolean setText( String text, int col, int row, Color forecolor, Color backcolor, Color selforecolor) {
		return setText( text, col, row, forecolor, backcolor, selforecolor, null, true);
    }
	public boolean setText( String text, int col, int row, Color forecolor, Color backcolor, Color selforecolor, Color selbackcolor) {
		return setText( text, col, row, forecolor, backcolor, selforecolor, selbackcolor, true);
    }

	public boolean setText( String text, int col, int row, Color forecolor, Color backcolor, Color selforecolor, Color selbackcolor, boolean update) {		
		
		Cell cell = getCell(col, row);
		if(cell == null){
			return false;
		}
		cell.setText(text);
		if(forecolor != null) cell.fColor = forecolor;
		if(backcolor != null) cell.bColor = backcolor;
		if(selforecolor != null) cell.sfColor = selforecolor;
		if(selbackcolor != null) cell.sbColor = selbackcolor;
		if (update) {
            adjustVScroll();
            reDraw(true);
        }
		return true;
	}
	
	/**
	 * Fügt Text am Ende der Tabelle ein.
	 *
	 * @param s Text zum Einfügen
	 */
	public int appendLine( String s){
		return appendLine( s, null, null, null, null, updateAfterAppend);
	}

	public int appendLine( String s,  boolean update){
		return appendLine( s, null, null, null, null, update);
	}

	public int appendLine( String s, Color color) {
		return appendLine(s, color, null, null, null, updateAfterAppend);
	}

	public int appendLine( String s, Color color,  boolean update) {
		return appendLine(s, color, null, null, null, update);
	}

	public int appendLine( String s, Color color, Color bcolor, boolean update) {
		return appendLine(s, color, bcolor, null, null,  update);
	}

	public int appendLine( String s, Color color, Color bcolor, Color selforecolor) {
		return appendLine(s, color, bcolor, selforecolor, null, updateAfterAppend);
	}

	public int appendLine( String s, Color forecolor, Color backcolor, Color selforecolor, Color selbackcolor, boolean update) {
		Cells cells = new Cells();
		// With more than one column the line is split on tabs and surplus fields are dropped. A
		// single column keeps the whole line, tabs included.
		String[] tmp = columns.length > 1 ? s.split("\t") : new String[]{ s };
		int limit = Math.min(tmp.length, columns.length);
		for(int x = 0; x < limit; x++){
			cells.cells[x] = new Cell(tmp[x]);				
			if(forecolor != null) {
                cells.cells[x].fColor = forecolor;
            }
			if(backcolor != null) {
                cells.cells[x].bColor = backcolor;
            }
			if(selforecolor != null) {
                cells.cells[x].sfColor = selforecolor;
            }
			if(selbackcolor != null) {
                cells.cells[x].sbColor = selbackcolor;
            }
		}

		table.append(cells);
		if(update){
			adjustVScroll();
			reDraw(true);
		}
		// Index of the row just appended.
		return table.length - 1;
	}

	/**
	 * Sets the values of the indexed row.
	 * @param row index of the row to set
	 * @param values values that this row should display
	 */
	public void setRow(int row, Object... values){
		if(row < 0){
			throw new IllegalArgumentException("index out of range: " + row);
		}
		if(columns == null || columns.length == 0){
			columns = new Column[values.length];
		}
		ensureRowPresence(row);
		// sets the row to the new values
		int limit = Math.min(values.length, columns.length);
		for(int x = 0; x < limit; x++){
            if(values[x] instanceof Cell){
                table.items[row].cells[x] = (Cell)values[x];
            }else{
                table.items[row].cells[x] = new Cell(values[x]);
            }
			
		}
		// wipes out the rest of the columns
		if(values.length < columns.length){
			for(int x = values.length; x < columns.length; x++){
				table.items[row].cells[x] = null;
			}
		}
		adjustVScroll();
		reDraw(true);
	}

	/**
	 * Removes the row at the specified index, and updates any selected rows.
	 * @param row index of the row to remove
	 */
	public void removeRow(int row){
		table.delete(row);
		// If the removed row was the last one, the selection collapses to column 0 of the new last
		// row.
		if(row > table.length - 1){
			selection.select(0, table.length - 1);
		}
		adjustVScroll();
		reDraw(true);
	}

	public int addRow(Object... values){
		if(columns == null || columns.length == 0){
			columns = new Column[values.length];
		}
		int index = table.length;
		Cells newRow = new Cells();
		// The row is appended empty first, so setRow writes into an existing index.
		table.append(newRow);
		setRow(index, values);
		return index;
	}
	
	public void setValue(int column, int row, Object value){
		Cell cell = getCell(column, row);
		if(cell != null){
			cell.setValue(value);
			adjustVScroll();
			reDraw(true);
		}
	}

	public void insertRows(int count){
		insertRows(count, true);
	}

	public void insertRows(int count, boolean reDraw){
		for(int x = 0; x < count; x++){
			table.append(new Cells());
		}
		if(reDraw){
			adjustVScroll();
			reDraw(true);
		}
	}

	public void insertRows(int count, int insertIndex){
		insertRows(count, insertIndex, true);
	}

	public void insertRows(int count, int insertIndex, boolean reDraw){
		for(int x = 0; x < count; x++){
			table.insert(new Cells(), insertIndex);
		}
		if(reDraw){
			adjustVScroll();
			reDraw(true);
		}
	}

	public void swapRows(int row1, int row2){
		swapRows(row1, row2, true);
	}

	public void swapRows(int row1, int row2, boolean reDraw){
		if(table.swap(row1, row2) && reDraw){
			reDraw(true);
		}
	}

	public void append(String s){
		append(s, null, null, null, null, updateAfterAppend);
	}

	public void append(String s, boolean update){
		append(s, null, null, null, null, update);
	}

	public void append(String s, Color color){
		append(s, color, null, null, null, updateAfterAppend);
	}

	public void append(String s, Color color, boolean update){
		append(s, color, null, null, null, update);
	}

	public void append(String s, Color color, Color bcolor){
		append(s, color, bcolor, null, null, updateAfterAppend);
	}

	public void append(String s, Color color, Color bcolor, boolean update){
		append(s, color, bcolor, null, null, update);
	}

	public void append(String s, Color color, Color bcolor, Color selcolor){
		append(s, color, bcolor, selcolor, null, updateAfterAppend);
	}

	void append(String s, Color forecolor, Color backcolor, Color selforecolor, Color selbackcolor, boolean update){

		// null is appended as the text "null".
		if(s == null){
			s = "null";
		}

		if(columns == null || columns.length == 0){
			setColumnHeadings("");
		}

		// String.split drops trailing empty strings, so "\n" would give no lines at all. Mapping
		// it to "" appends one empty row instead.
		if(s.length() == 1 && s.equals("\n")){
			s = "";
		}

		// Each line becomes one row, and trailing empty lines are dropped by split.
		String[] lines = s.split("\n");

		for(int i = 0; i < lines.length; i++){
			appendLine(lines[i], forecolor, backcolor, selforecolor, selbackcolor, update);
		}

		if(isShowing()){
			changed = true;
		}
		if(update){
			adjustVScroll();
			adjustHScroll();
			reDraw(true);
		}
	}

	public void append(ArrayList list){
		append(list, null, null, null, null, updateAfterAppend);
	}

	public void append(ArrayList list, boolean update){
		append(list, null, null, null, null, update);
	}

	public void append(ArrayList list, Color color){
		append(list, color, null, null, null, updateAfterAppend);
	}

	public void append(ArrayList list, Color color, boolean update){
		append(list, color, null, null, null, update);
	}

	public void append(ArrayList list, Color color, Color bcolor){
		append(list, color, bcolor, null, null, updateAfterAppend);
	}

	public void append(ArrayList list, Color color, Color bcolor, boolean update){
		append(list, color, bcolor, null, null, update);
	}

	public void append(ArrayList list, Color color, Color bcolor, Color selforecolor){
		append(list, color, bcolor, selforecolor, null, updateAfterAppend);
	}

	public void append(ArrayList list, Color color, Color bcolor, Color selforecolor, Color selbackcolor, boolean update){

		if(list == null){
			return;
		}

		if(table == null){
			setColumnHeadings("");
		}

		for(int i = 0; i < list.size(); i++){
			// Every element must be a String; any other type fails the cast.
			appendLine((String) list.get(i), color, bcolor, selforecolor, selbackcolor, update);
		}

		if(isShowing()){
            if(update){
               updateDisplay();                	
            }
			changed = true;
		}
	}

	public void updateDisplay(){
		iY = iRowHeight * table.length;
		adjustColumns(0);
		adjustVScroll();
		reDraw(true);
	}

	Object getValue(int column, int row){
		Cell cell = getCell(column, row);
		return cell.value;
	}

	void adjustVScroll(){
		adjustVScroll(true);
	}

	void adjustVScroll(boolean update){
        
		if( iRowHeight == 0 ){
            return;
        }
		// iY is the pixel offset of the first visible row. Visible rows are those that fit, less
		// one. Example: height 200 with row height 18 gives 11 - 1 = 10 visible rows; 50 rows then
		// give a maximum of 41.
		int value = iY / iRowHeight;
		int visible = Math.max(0, (panelHeight / iRowHeight) - 1);
		int maximum = Math.max(0, table.length - visible + 1);
        // When every row fits, the scroll range collapses to zero and the view returns to the top.
        if(visible >= table.length){
			value = 0;
			maximum = 0;
			offsetY = 0;
		}else if( value > maximum){
			value = maximum;
		}
		vScroll.setValues(value, visible, 0, maximum, update);
		iY = iRowHeight * value;
	}

	void adjustHScroll(){
		adjustHScroll( true );
	}

	void adjustHScroll( boolean update ){

		if( columns == null || columns.length == 0 ){
            return;
        }
        
		// Horizontal scrolling is set up only when the columns reach or pass the panel width;
		// otherwise the range is zeroed.
		if(rightmost >= panelWidth){
			int value = (int) hScroll.getValue();
			int max = rightmost - panelWidth;
			if(value > 0){
				// The thumb keeps its proportion when the range changes: value 50 of maximum 200
				// becomes 100 when the new maximum is 400.
				value = (int) (((float) value / hScroll.getMaximum()) * max);
			}
			if( value > max ){
				value = 0;
            }
            hScroll.setValues(value, max / 10, 0, max, update);
		}else{
			hScroll.setValues(0, 0, 0, 0, update);
		}
	}
    @Override
	public void vScrollValueChanged(long newValue){
        // offsetY is the index of the first visible row and iY its pixel equivalent. An open
        // editor is cancelled because its position no longer matches the cells.
        offsetY = (int)newValue;  
		iY = iRowHeight * (int)newValue;
		if(activeEditor != null){
			activeEditor.cancelEdit();
		}
		reDraw(true);
	}
    @Override
	public void hScrollValueChanged( long newValue ){
        
		offsetX = (int)newValue;
		if(activeEditor != null){
			activeEditor.cancelEdit();
		}
		reDraw(true);
	}


	private void scroll(int inc){
		vScroll.setValue(vScroll.getValue() + inc);
		iY = iRowHeight * (int) vScroll.getValue();
	}

	private void shift(int colShift, int rowShift, boolean extendSelection){
		if(extendSelection){
			selection.extendTo(selection.colDot + colShift, selection.rowDot + rowShift);
		}else{
			selection.select(selection.colDot + colShift, selection.rowDot + rowShift);
		}
	}
    @Override
	public boolean displayPanelKeyPressed(KeyEvent e){

		int key = e.getKeyCode();

		switch(key){
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE:
				// Backspace and Delete reset the selection to cell 0,0; cell contents are left
				// unchanged.
				clearSelection();
				return true;
			case KeyEvent.VK_LEFT:
				shift(-1, 0, e.isShiftDown());
				return true;
			case KeyEvent.VK_RIGHT:
				shift(1, 0, e.isShiftDown());
				return true;
			case KeyEvent.VK_UP:
				shift(0, -1, e.isShiftDown());
				return true;
			case KeyEvent.VK_DOWN:
				shift(0, 1, e.isShiftDown());
				return true;
			// Page keys move the dot by 10 rows. With Shift they extend the selection instead.
			case KeyEvent.VK_PAGE_DOWN:
				shift(0, +10, e.isShiftDown());
				return true;
			case KeyEvent.VK_PAGE_UP:
				shift(0, -10, e.isShiftDown());
				return true;
			default:
				return false;
		}
	}

	int rowIndex(int y){
		if(y <= panelHeight && iRowHeight != 0){
			// With column headers shown, the first band belongs to the header, hence the -1.
			// Example: iRowHeight 18, y 40, offsetY 3 gives 40/18 = 2, then 2 + 3 - 1 = row 4. The
			// result is clamped to 0..table.length-1, so an empty table yields 0. -1 comes only
			// for y below the panel or a zero row height.
			return Math.max( 0, Math.min(table.length - 1, showColHeaders ? y / iRowHeight + offsetY - 1 : y / iRowHeight + offsetY)) ;
		}
		return -1;
	}

	public int rowTop(int y){
		int rIndex = rowIndex(y);
		if(rIndex == -1){
			return -1;
		}
		// The +1 skips the header band when it shows. Example: row 4 with offsetY 3 and iRowHeight
		// 18 gives (4 - 3 + 1) * 18 = 36.
		return ((rIndex - offsetY) + (showColHeaders ? 1 : 0)) * iRowHeight;
	}

	public int colIndex(int x){
		if(columns.length == 0 || x > panelWidth || x < leftMost ){
			return -1;
		}
		x += offsetX;
		for(int colIndex = 0; colIndex < columns.length; colIndex++){
			if(columns[colIndex].right > x){
				return colIndex;
			}
		}
		return -1;
	}

	private void setCBText(String s){
		Clipboard clip = getToolkit().getSystemClipboard();
		if(clip == null){
			return;
		}
		StringSelection data = new StringSelection(s);
		clip.setContents(data, this);
	}

	public void copySelected( boolean includeHeaders){
		if(rowSelect){
			// In row-select mode whole rows are copied, whatever the column range.
			setCBText(getRows(selection.getFirstRow(), selection.getLastRow(), includeHeaders));
		}else{
			setCBText(getRange(selection.getFirstRow(), selection.getFirstCol(), selection.getLastRow(), selection.getLastCol(), includeHeaders));
		}
	}

	public void copyAll(boolean includeHeaders){
		// An empty table gives "".
		setCBText(getRows(0, table.length - 1, includeHeaders));
	}

	public void clearSelection(){
		selection.reset();
		hideEditors();
		adjustVScroll();
		reDraw(false);
	}

	public void clear(){
		if(table == null){
			return;
		}        
		resetTable();
		clearSelection();
		reDraw(true);
	}

	public void select(int col, int row){
		selection.select(col, row);
		reDraw(false);
		fireEvents(PROPERTY_SELECTION_CHANGED);
	}

	public void selectAll(){
		selection.selectAll();
		reDraw(false);
		fireEvents(PROPERTY_SELECTION_CHANGED);
	}

	public String getRow(){
		return getRows(0, table.length - 1, false);
	}

	public String getRow(int row){
		return getRows(row, row, false);
	}

	public String getRows(int firstRow, int lastRow, boolean includeHeaders){
		return getRange(firstRow, 0, lastRow, tableColumns, includeHeaders);
	}

	public String getRange(int firstRow, int firstCol, int lastRow, int lastCol, boolean includeHeaders){

		if(table == null || columns == null || table.length == 0 || columns.length == 0){
			return "";
		}

		// validate row and col bounds. i.e. don't let them go negative or over the bounds range
		firstRow = Math.max( 0, Math.min( firstRow, table.length - 1) );
		lastRow = Math.max(0, Math.min( lastRow, table.length - 1) );
		firstCol = Math.max(0, Math.min( firstCol, tableColumns) );
		lastCol = Math.max( 0, Math.min( lastCol, tableColumns) );
		// Bounds are clamped into the table and may come in either order. Rows 0..1 and columns
		// 0..1 holding a, b / c, d give "a\tb\nc\td".
		int firstLine = Math.min( firstRow, lastRow );
		int lastLine = Math.max( firstRow, lastRow );
		int colFirst = Math.min( firstCol, lastCol );
		int colLast = Math.max( firstCol, lastCol );
		StringBuilder sb = new StringBuilder();
		int j;
		if(includeHeaders){
			for(j = colFirst; j <= colLast; j++){
				if(j > colFirst){
					sb.append("\t");
				}
				sb.append(columns[j].getText());
			}
            // The header line gets its newline only if some heading text was written.
            if(sb.length() > 0){
                sb.append("\n");
            }
		}
		for(int i = firstLine; i <= lastLine; i++){
			if(i > firstLine){
				sb.append("\n");
			}
			for(j = colFirst; j <= colLast; j++){
				if(j > colFirst){
					sb.append("\t");
				}
				// Missing cells and null values give empty fields, so column positions stay
				// aligned.
				if(table.items[i].cells[j] != null && table.items[i].cells[j].value != null){
					sb.append(table.items[i].cells[j].value);
				}
			}
		}
		return sb.toString();
	}

	public String getTable(){

		if(table == null){
			return "";
		}

		String colHeaders = getColumnHeadings();
		String cellData = getRow();

		// Headings and data are joined with a newline only when both are non-empty.
		if(colHeaders.length() == 0 && cellData.length() == 0){
			return "";
		}
		if(colHeaders.length() > 0 && cellData.length() == 0){
			return colHeaders;
		}

		if(colHeaders.length() == 0 && cellData.length() > 0){
			return cellData;
		}
		return colHeaders + "\n" + cellData;
	}

	public String getColumnHeadings(){
		if(columns == null || columns.length == 0){
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for(int x = 0; x < columns.length; x++){
			if(x > 0){
				sb.append("\t");
			}
			sb.append(columns[x].getText());
		}
		return sb.toString();
	}

	public int getLineCount(){
		return table.size();
	}

	public void setLine(int row, String s){
		setRow(row, (Object[]) s.split("\t"));
	}

	public void setLine(int row, Object... cells){
		setRow(row, cells);
	}

	/**
	 * Example: row 5 on a 3-row table appends rows 3, 4 and 5.
	 */
	private void ensureRowPresence(int row){
		if(row >= table.length){
			for(int x = table.length; x <= row; x++){
				table.append(new Cells());
			}
		}else if(table.items[row] == null){
			table.items[row] = new Cells();
		}
	}

	public void setLine(int row, int col, String s){
		if(row < 0 || row > table.length || col >= columns.length){
			throw new IllegalArgumentException("index out of range: " + row);
		}
		ensureRowPresence(row);
		if(table.items[row].cells[col] == null){
			table.items[row].cells[col] = new Cell();
		}
		table.items[row].cells[col].setText(s);
		adjustVScroll();
		reDraw(true);
	}

    @BeanProperty( hidden = true )
	public int getSelectionRowStart(){
        return selection.getFirstRow();
    }
    
	@BeanProperty( hidden = true)
	public int getSelectionRowEnd(){
        return selection.getLastRow();
    }

	@BeanProperty( hidden = true)
	public int getSelectionColStart(){
        return selection.getFirstCol();
    }

	@BeanProperty( hidden = true)
	public int getSelectionColEnd(){
       return selection.getLastCol();
    }
 
	public void scrollToTop(){
		vScroll.setValue(0);
		iY = 0;
		adjustHScroll();
		reDraw(true);
	}

    @BeanProperty( preferred = true, description = "Whether the column headers are shown by default.")
    public void setShowColumnHeaders(boolean showColumnHeaders){
		this.showColHeaders = showColumnHeaders;
		reDraw(true);
	}
    
	public boolean isShowColumnHeaders(){
		return showColHeaders;
	}

	public void setColumnAlignment(int column, int align){
		if(columns != null && column >= 0 && column < columns.length){
			columns[column].cellsAlignment = align;
		}
		reDraw(true);
	}

	public void autoResizeColumns(){

		if(columns == null || columns.length <= 0 || fMetrics == null){
			return;
		}

		for(int x = 0; x < columns.length; x++){
			autoAdjustColumn(x);
		}

		adjustHScroll();
		reDraw(true);
	}

	/**
	 * A font change invalidates the metrics, every cached text width, for headers and cells, and
	 * the buffer, so customDisplayPaint re-reads the metrics as it rebuilds it.
	 */
	@Override
	public void setFont(Font font){
		super.setFont(font);
		fMetrics = null;
		fFont = font;
		resetBuffer();
		if(columns != null && columns.length > 0){
			for(Column column : columns){
				column.haveWidth = false;
			}
		}
		if(table != null && table.length > 0){
			for(Cells cells : table){
				for(Cell cell : cells.cells){
					if(cell != null){
						cell.haveWidth = false;
					}
				}
			}
		}
	}

	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents){
	}

	public void setColumnHeaderBackground(Color color){
		if(color != null){
			columnHeaderBackColor = color;
			reDraw(true);
		}
	}

	public void setColumnHeaderForeground(Color color){
		if(color != null){
			columnHeaderForeColor = color;
			reDraw(true);
		}
	}

	public void setColumnHeaderDividerColor(Color color){
		if(color != null){
			columnHeaderDividerColor = color;
			reDraw(true);
		}
	}

	private class Selection{

		/**
		 * Dot is the moving end of the selection and mark the anchored end. Either may lie before
		 * the other, so bounds are read through getFirst/getLast rather than the raw fields.
		 */
		int colDot = 0, rowDot = 0, rowMark = 0, colMark = 0;

		/**
		 * Get the leftmost column number of the selection.
		 *
		 * @return leftmost column number of the selection
		 */
		public int getFirstCol(){
			return (colDot < colMark ? colDot : colMark);
		}

		/**
		 * Get the rightmost column number of the selection.
		 *
		 * @return rightmost column number of the selection
		 */
		public int getLastCol(){
			return (colDot > colMark ? colDot : colMark);
		}

		/**
		 * Get the first row number of the selection.
		 *
		 * @return first row number of the selection
		 */
		public int getFirstRow(){
			return (rowDot < rowMark ? rowDot : rowMark);
		}

		/**
		 * Get the last row number of the selection.
		 *
		 * @return last row number of the selection
		 */
		public int getLastRow(){
			return (rowDot > rowMark ? rowDot : rowMark);
		}

		/**
		 * Whether there is a selection marked.
		 * This is false only if the table is empty, the columns are empty, or the
		 * {@link #length()} of the selection is zero.
		 *
		 * @return true if there is a roaming selection on this table
		 */
		public boolean hasSelection(){
			// length() is never below 1, because the first bound never exceeds the last. So this
			// is true whenever there are rows and at least one column.
			return (table.length > 0 && tableColumns > -1 && length() > 0);
		}

		public int length(){
			return ( ( (getLastCol() - getFirstCol()) + 1) * ( (getLastRow() - getFirstRow()) + 1));
		}

		/**
		 * Reset the selection to nothing (0,0,0,0).
		 */
		public void reset(){
			colDot = 0;
			rowDot = 0;
			rowMark = 0;
			colMark = 0;
		}

		/**
		 * Pick a single selection location (collapses the selection down to a single cell or column or row - if enabled)
		 *
		 * @param colIndex column number to focus on
		 * @param rowIndex row number to focus on
		 */
		public void select(int colIndex, int rowIndex){
			setMark(colIndex, rowIndex);
			setDot(colIndex, rowIndex);
			DataTable.this.reDraw(verifyVisible());
		}

		/**
		 * Move the detached end of the selection while the marked end remains anchored.
		 *
		 * @param x absolute x-position as window pixel location / coordinate to focus the selection on
		 * @param y absolute y-position as window pixel location / coordinate to focus the selection on
		 */
		public void extend(int x, int y){
			// Pixel positions are clamped into the panel and left of rightmost, so dragging past
			// the bottom or right stops at the border cell. A -1 from colIndex (x over the row
			// headers) becomes column 0 in validateColumn.
			int extRow = DataTable.this.rowIndex(Math.max(0, Math.min(y, DataTable.this.panelHeight - 1)));
			int extCol = DataTable.this.colIndex(Math.max(0, Math.min(x, DataTable.this.rightmost - 1)));
			setDot(extCol, extRow);
			DataTable.this.reDraw(verifyVisible());
		}

		/**
		 * Move the detached end of the selection while the marked end remains anchored.
		 *
		 * @param colIndex column number to extend the selection to
		 * @param rowIndex row number to extend the selection to
		 */
		public void extendTo(int colIndex, int rowIndex){
			setDot(colIndex, rowIndex);
			DataTable.this.reDraw(verifyVisible());
		}

		private void setDot(int colIndex, int rowIndex){
			// In column-select mode the dot row goes to the last row and setMark puts the mark row
			// at 0, so the selection spans every row. Row-select mode does the same across columns
			// 0..tableColumns.
			if(colSelect){
				rowDot = DataTable.this.table.length - 1;
			}else{
				rowDot = validateRow(rowIndex);
			}
			if(rowSelect){
				colDot = tableColumns;
			}else{
				colDot = validateColumn(colIndex);
			}
		}

		private void setMark(int colIndex, int rowIndex){
			if(colSelect){
				rowMark = 0;
			}else{
				rowMark = validateRow(rowIndex);
			}
			if(rowSelect){
				colMark = 0;
			}else{
				colMark = validateColumn(colIndex);
			}
		}

		private int validateColumn(int colIndex){
			return Math.min(Math.max(colIndex, 0), tableColumns);
		}

		private int validateRow(int rowIndex){
			// With an empty table the upper bound is -1, so every row index validates to -1.
			return Math.min(Math.max(rowIndex, 0), table.length - 1);
		}

		/**
		 * Select the entire table.<br /> (0,0 to {@link #tableColumns},{@link #table.length})
		 */
		private void selectAll(){
			if(columns != null && columns.length > 0 && table.length > 0){

				setMark(0, 0);
				setDot(tableColumns, table.length - 1);
				DataTable.this.reDraw(verifyVisible());
			}
		}

		/**
		 * Scrolls the view to ensure that the current selection dot is visible.
		 *
		 * @return true if the view was scrolled
		 */
		public boolean verifyVisible(){
			// Only the dot is checked. Horizontal scrolling happens only when the dot column
			// starts past the right edge of the view. Vertically, the dot is brought to the last
			// visible row or the first.
			boolean redraw = false;
			if( (columns[selection.colDot].left - offsetX) > panelWidth){
				hScroll.setValue(columns[selection.colDot].left - offsetX, true);
				redraw = true;
			}
			if(selection.rowDot >= (rowsVisible + offsetY)){
				vScroll.setValue(selection.rowDot - rowsVisible + 1, true);
				redraw = true;
			}else if(selection.rowDot < offsetY){
				vScroll.setValue(selection.rowDot, true);
				redraw = true;
			}
			return redraw;
		}


		/**
		 * Whether the selection contains the given row and column (range).
		 *
		 * @param row row number to check
		 * @param col column number to check
		 * @return false if the area is not within the selection, true if it is
		 */
		public boolean contains(int row, int col){
			return (containsRow(row) && containsCol(col));
		}

		/**
		 * Whether the selection's row range includes the given row.
		 *
		 * @param row row number to check
		 * @return false if the row is not within the selection, true if it is
		 */
		public boolean containsRow(int row){
			return (row >= getFirstRow() && row <= getLastRow());
		}

		/**
		 * Whether the selection's column range includes the given column.
		 *
		 * @param col column number to check
		 * @return false if the column is not within the selection, true if it is
		 */
		public boolean containsCol(int col){
			return (col >= getFirstCol() && col <= getLastCol());
		}

		/**
		 * Get the difference between the last and the first selected row.
		 *
		 * @return 0 if there is no selection, the last row minus the first row otherwise
		 */
		public int rowCount(){
			if(!hasSelection()){
				return 0;
			}
			return (getLastRow() - getFirstRow());
		}

		/**
		 * Get the difference between the last and the first selected column.
		 *
		 * @return 0 if there is no selection, the last column minus the first column otherwise
		 */
		public int columnCount(){
			if(!hasSelection()){
				return 0;
			}
			return (getLastCol() - getFirstCol());
		}

	}

	/**
	 * Sets the relative width of the column from its current width in relation to the panel width.
	 *
	 * @param columnIndex index of the column to update
	 * @param useRelativeSize false stores 0, so the column keeps its pixel width
	 */
	public void setColumnUseRelativeSize(int columnIndex, boolean useRelativeSize){
		if(columns != null && columnIndex >= 0 && columnIndex < columns.length){
			// Example: 200 of 800 pixels stores 0.25.
			columns[columnIndex].relWidth = useRelativeSize ? (float) columns[columnIndex].width / panelWidth : 0;
		}
	}

	/**
	 * Sets the width of a column as a fraction of the current panel width.
	 *
	 * @param columnIndex the index of the column to be adjusted
	 * @param relativeWidth the size of the column relative to DataTable's size (e.g. 0.75 is 75%, 0.5 is 50%, 1 is 100%, 2 is 200%, etc)
	 */
	public void setColumnRelativeSize(int columnIndex, float relativeWidth){
		setColumnRelativeSize(columnIndex, relativeWidth, false, true);
	}

	/**
	 * Sets the width of a column as a fraction of the current panel width.
	 *
	 * @param columnIndex the index of the column to be adjusted
	 * @param relativeWidth the size of the column relative to DataTable's size (e.g. 0.75 is 75%, 0.5 is 50%, 1 is 100%, 2 is 200%, etc)
	 * @param setColumnWidthRelative whether to update the relative width variable (set to true if you are setting size once and not adjusting)
	 */
	public void setColumnRelativeSize(int columnIndex, float relativeWidth, boolean setColumnWidthRelative){
		setColumnRelativeSize(columnIndex, relativeWidth, setColumnWidthRelative, true);
	}

	/**
	 * Sets the width of a column as a fraction of the current panel width.
	 * If you are setting multiple columns at a time, you may set redraw to false and call updateDisplay() yourself.
	 *
	 * @param columnIndex the index of the column to be adjusted
	 * @param relativeWidth the size of the column relative to DataTable's size (e.g. 0.75 is 75%, 0.5 is 50%, 1 is 100%, 2 is 200%, etc)
	 * @param setColumnWidthRelative whether to update the relative width variable (set to true if you are setting size once and not adjusting)
	 * @param redraw whether or not the table should redraw after this change
	 */
	public void setColumnRelativeSize(int columnIndex, float relativeWidth, boolean setColumnWidthRelative, boolean redraw){
		if(columns != null && columnIndex >= 0 && columnIndex < columns.length){
			// Example: 0.5 on a 640-pixel panel gives 320. With redraw false no layout or scroll
			// update is made.
			columns[columnIndex].width = (int)(relativeWidth * panelWidth);
			if(setColumnWidthRelative){
				columns[columnIndex].relWidth = relativeWidth;
			}
			if(redraw){
				updateDisplay();
				columnsManuallyAdjusted = true;
				adjustHScroll();
			}
		}
	}

	/**
	 * Sets the relative widths of multiple columns as fractions of the panel width.
	 *
	 * @param columnIndex the indexes of the column to be adjusted where each index corresponds to a single relativeWidth
	 * @param relativeWidth the sizes of the column relative to DataTable's size (e.g. 0.75 is 75%, 0.5 is 50%, 1 is 100%, 2 is 200%, etc)
	 */
	public void setColumnRelativeSizes(int[] columnIndex, float[] relativeWidth){
		// Arrays of different lengths change nothing.
		if(columnIndex.length != relativeWidth.length){
			return;
		}
		for(int x = 0; x < columnIndex.length; x++){
			if(columns != null && columnIndex[x] >= 0 && columnIndex[x] < columns.length){
				columns[columnIndex[x]].relWidth = relativeWidth[x];
				// -1 is a placeholder. adjustColumns computes the real width from relWidth when it
				// runs for this column.
				columns[columnIndex[x]].width = -1;
			}
		}
		updateDisplay();
		columnsManuallyAdjusted = true;
		adjustHScroll();
	}
}
