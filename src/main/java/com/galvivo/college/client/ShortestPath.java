package com.galvivo.college.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Dijkstra shortest path algorithm over {@link GraphNode}s connected by {@link Edge}s.
 */
public class ShortestPath {

	/**
	 * Computes the shortest distance from the source to every reachable node
	 * and records the predecessor of each node on that path.
	 * @param source the start node.
	 */
	public static void relax(GraphNode source){
		// Only the source is reset. Every other node must still hold positive infinity and a null
		// predecessor, or values left from an earlier run block relaxation.
		source.distance = 0.0;

		// Use the PriorityQueue to find the node with the smallest tentative distance
		PriorityQueue<GraphNode> prioQ = new PriorityQueue<GraphNode>();
		prioQ.add(source);

		// Process until we aren't waiting on any nodes
		while(!prioQ.isEmpty()){
			// Retrieve and remove closest Node
			GraphNode node = prioQ.poll();
			// A node without edges is settled but relaxes nothing.
			if (node.edges == null) continue;
			for(Edge e : node.edges){
				GraphNode adjUnsettledNode = e.node;
				double altDist = e.weight + node.distance;

				if(altDist < adjUnsettledNode.distance){
					// update the distance and predecessor of the adjacent node
					prioQ.remove(adjUnsettledNode);
					adjUnsettledNode.distance = altDist;
					adjUnsettledNode.previous = node;
					prioQ.add(adjUnsettledNode);
				}
			}
		}
	}

	/**
	 * Builds the path from the source to the sink by following the predecessor links.
	 * @param sink the sink node to be reached.
	 * @return List of nodes between the starting node and the sink.
     */
	public static List buildPath(GraphNode sink){
		// For a sink that was never reached, previous is null, so the path holds only the sink
		// itself.
		List<GraphNode> listNodes = new ArrayList<GraphNode>();
		GraphNode node = sink;
		// Collect the nodes from the sink back to the source
		while(node != null){
			listNodes.add(node);
			node = node.previous;
		}

		// Reverse so the path starts at the source
		Collections.reverse(listNodes);

		return listNodes;
	}

}
