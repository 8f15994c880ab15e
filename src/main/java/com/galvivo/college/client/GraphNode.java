/*
 * Grid-cell node for ShortestPath. It holds its outgoing edges, the best distance found so far
 * (infinite until reached) and the predecessor on that path, and compareTo orders nodes by
 * distance so a PriorityQueue yields the closest first.
 */
package com.galvivo.college.client;

public class GraphNode implements Comparable {

	public final String name;

	public Edge[] edges;

	public GraphNode previous;

	public double distance = Double.POSITIVE_INFINITY;

	public int gridX;
	public int gridY;
	
	public int depth;
	
	public GraphNode(int gridX, int gridY, int depth) {
		// Grid cell (3, 4) gives the name x3y4.
		this.name = "x" + gridX + "y" + gridY;
		this.gridX = gridX;
		this.gridY = gridY;
		this.depth = depth;
	}

	public int compareDistance(GraphNode he) {
		return Double.compare(distance, he.distance);
	}

	@Override
	public int compareTo(Object o1) {
		return compareDistance((GraphNode) o1);
	}

	@Override
	public String toString() {
		return name + "(" + depth + ")";
	}
}
