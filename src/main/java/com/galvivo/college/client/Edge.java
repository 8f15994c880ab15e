/*
 * Weighted link to a target GraphNode; ShortestPath adds the weight to the source node's distance.
 */
package com.galvivo.college.client;

public class Edge {
	public double weight;
	public GraphNode node;
	
	public Edge(){}
	
	public Edge(GraphNode node, double weight){
		this.node = node;
		this.weight = weight;
	}

}
