package unnamed;

import de.aldarel.mycelium.map.HexagonMap;
import de.aldarel.mycelium.tiles.Tile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Extracts the outer border line of a group of hexagons. This is used for rendering tile outlines.
 *
 */
public class TileBorderTracer{

	// translates an edge index into lists of candidate edges that may follow that edge
	// the index: 0-1 on the same hexagon, 2-3 on the neighbor in the edge's direction, 4-5 on the neighbor of the next edge, 6-7 on the neighbor of the previous edge
	// the middle edges are split into 2 parts each so the outline can make turns
	private static final BorderStep[][] evenEdgeTable = new BorderStep[6][];
	private static final BorderStep[][] oddEdgeTable;
	static{
		// Entries are offsets from the current hexagon; the odd table differs only in passing 1
		// instead of 0 as getNeighborRow's first argument.
		for(int i = 0; i < 6; i++){
			BorderStep[] list = new BorderStep[8];
			int afterNext = (i + 2) % 6;
			int next = (i + 1) % 6;
			int previous = (i + 5) % 6;
			int beforePrevious = (i + 4) % 6;

			// Order is priority: traceBorders takes the first flagged candidate, so staying on the
			// same hexagon wins over moving to a neighbor.
			list[0] = new BorderStep(0, 0, next);
			list[1] = new BorderStep(0, 0, previous);
			list[2] = new BorderStep(HexGeometry.getNeighborColumn(0, i), HexGeometry.getNeighborRow(0, 0, i), afterNext);
			list[3] = new BorderStep(HexGeometry.getNeighborColumn(0, i), HexGeometry.getNeighborRow(0, 0, i), beforePrevious);
			list[4] = new BorderStep(HexGeometry.getNeighborColumn(0, next), HexGeometry.getNeighborRow(0, 0, next), previous);
			list[5] = new BorderStep(HexGeometry.getNeighborColumn(0, next), HexGeometry.getNeighborRow(0, 0, next), beforePrevious);
			list[6] = new BorderStep(HexGeometry.getNeighborColumn(0, previous), HexGeometry.getNeighborRow(0, 0, previous), next);
			list[7] = new BorderStep(HexGeometry.getNeighborColumn(0, previous), HexGeometry.getNeighborRow(0, 0, previous), afterNext);

			evenEdgeTable[i] = list;
		}
		oddEdgeTable = new BorderStep[6][];
		for(int i = 0; i < 6; i++){
			BorderStep[] list = new BorderStep[8];
			int afterNext = (i + 2) % 6;
			int next = (i + 1) % 6;
			int previous = (i + 5) % 6;
			int beforePrevious = (i + 4) % 6;

			list[0] = new BorderStep(0, 0, next);
			list[1] = new BorderStep(0, 0, previous);
			list[2] = new BorderStep(HexGeometry.getNeighborColumn(0, i), HexGeometry.getNeighborRow(1, 0, i), afterNext);
			list[3] = new BorderStep(HexGeometry.getNeighborColumn(0, i), HexGeometry.getNeighborRow(1, 0, i), beforePrevious);
			list[4] = new BorderStep(HexGeometry.getNeighborColumn(0, next), HexGeometry.getNeighborRow(1, 0, next), previous);
			list[5] = new BorderStep(HexGeometry.getNeighborColumn(0, next), HexGeometry.getNeighborRow(1, 0, next), beforePrevious);
			list[6] = new BorderStep(HexGeometry.getNeighborColumn(0, previous), HexGeometry.getNeighborRow(1, 0, previous), next);
			list[7] = new BorderStep(HexGeometry.getNeighborColumn(0, previous), HexGeometry.getNeighborRow(1, 0, previous), afterNext);

			oddEdgeTable[i] = list;
		}
	}

	final int originX, originY;
	private final int width, height;
	private final boolean[][][] edgeFlags;
	private int pendingEdges;
	final HexGeometry layout;

	/**
	 *
	 * @param hexMap map the hexagons belong to
	 * @param hexes hexagons that the outline is extracted off
	 */
	public TileBorderTracer(final HexagonMap hexMap, final Set<Tile> hexes){
		// An empty set has no bounds to compute.
		if(hexes.isEmpty()){
			throw new IllegalArgumentException("Empty hexagon set");
		}

		layout = hexMap.getLayout();

		// Minimums start at the map size and maximums at zero, so for tiles inside the map the
		// first tile sets both.
		int originX = hexMap.getSizeX(), maxX = 0; // determine bounds of set
		int originY = hexMap.getSizeY(), maxY = 0;
		for(Tile hex : hexes){ // calculate edge bounds of set
			int xx = hex.getX();
			int yy = hex.getY();
			if(xx < originX){
				originX = xx;
			}
			if(xx > maxX){
				maxX = xx;
			}
			if(yy < originY){
				originY = yy;
			}
			if(yy > maxY){
				maxY = yy;
			}
		}

		// E.g. tiles in columns 3 to 5 give originX 3 and width 3; edgeFlags is indexed relative
		// to the origin.
		width = (maxX - originX) + 1;
		height = (maxY - originY) + 1;
		this.originX = originX;
		this.originY = originY;

		// Inner arrays stay null for hexagons without border edges, so findFirstEdge and the
		// tracer can skip them.
		edgeFlags = new boolean[width][height][]; // convert hex set to edge a flag set so we can easily loop through the edges
		for(Tile current : hexes){
			for(int c = 0; c < 6; c++){
				Tile n = current.getNeighbor(c);
				// An edge is a border when the neighbor is off the map or outside the set; a lone
				// hexagon adds 6 to pendingEdges.
				if(n == null || !hexes.contains(n)){
					int xx = current.getX() - this.originX;
					int yy = current.getY() - this.originY;
					if(edgeFlags[xx][yy] == null){
						edgeFlags[xx][yy] = new boolean[6];
					}
					edgeFlags[xx][yy][c] = true;
					pendingEdges++;
				}
			}
		}
	}

	/**
	 *
	 * @return list of all outlines contained in the group of hexagons
	 */
	public List<List<BorderStep>> traceBorders(){
		// This consumes the edge flags, so a second call returns an empty list.
		List<List<BorderStep>> areas = new ArrayList<List<BorderStep>>();
		// Each pass traces one outline; separate groups and holes add further outlines until every
		// border edge is used.
		while(pendingEdges > 0){
			List<BorderStep> area = new ArrayList<BorderStep>();
			BorderStep current = findFirstEdge();
			trace:
			for(;;){
				// Clearing before the search keeps the tracer from stepping back onto the edge it
				// is on.
				boolean[] edge = edgeFlags[current.x][current.y]; // clear the edge flag
				edge[current.edge] = false;
				if(!edge[0] && !edge[1] && !edge[2] && !edge[3] && !edge[4] && !edge[5]){
					edgeFlags[current.x][current.y] = null; // make sure we clear the whole array when we don't need it anymore
				}

				pendingEdges--;
				area.add(current);

				BorderStep[] rowData;
				// Parity uses the map column, not the bounding-box column, because neighbor
				// offsets depend on the real column.
				if((current.x + originX) % 2 == 0){ // lookup even or odd column neighbors depending on coordinates
					rowData = evenEdgeTable[current.edge];
				} else{
					rowData = oddEdgeTable[current.edge];
				}

				for(BorderStep d : rowData){ // iterate over all neighbor edges to find the most viable hex
					int cx = current.x + d.x; // new coordinates
					int cy = current.y + d.y;
					// Candidates outside the bounding box can never be flagged, so they are
					// skipped.
					if(cx >= 0 && cx < width && cy >= 0 && cy < height){ // bounds check
						boolean[] dir = edgeFlags[cx][cy];
						if(dir != null && dir[d.edge]){
							current = new BorderStep(cx, cy, d.edge);
							continue trace;
						}
					}
				}
				// no further edge found, the outline is finished
				break;
			}

			// Each step clears one flag, so the loop ends; any edges left over start another
			// outline in the next pass.
			areas.add(area);

		}

		return areas;
	}

	// finds the first edge of a hexagon set
	private BorderStep findFirstEdge(){
		// Scans column by column, so an outline starts at the first flagged edge in the leftmost
		// column that has one.
		for(int x = 0; x < width; x++){
			for(int y = 0; y < height; y++){
				if(edgeFlags[x][y] != null){
					for(int i = 0; i < 6; i++){
						if(edgeFlags[x][y][i]){
							return new BorderStep(x, y, i);
						}
					}
				}
			}
		}
		// traceBorders calls this only while pendingEdges is positive, and pendingEdges equals the
		// number of set flags, so this is not reached there.
		return null;
	}
}
