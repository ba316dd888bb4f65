/*
 * Holds one edge of a path between two nodes, read from a JSON object: its id, the title and name
 * of each end, and its cost kept as text. The constructor also resolves each end node to a
 * PlaceBean through the DBSearch it is given. The accessors only read and replace these fields.
 */
package cn.net.belmerix.museum.keqiao.map;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.PlaceBean;

import org.json.JSONObject;

public class PathBean {		
	String pathid;		
	String fromNodeTitle;		
	String fromNodeName;		
	String toNodeTitle;		
	String toNodeName;		
	String cost;		
	public DBSearch dbSearch;
	PlaceBean fromPlaceBean;
	PlaceBean toPlaceBean;
	/**
	 * Fields are filled in order. If a key is missing, a node name is shorter than five
	 * characters, or a lookup throws, the exception is printed, and every field after the failing
	 * step stays null.
	 */
	public PathBean(JSONObject jsonObj,DBSearch dbSearch) {	
		try {	
			pathid = jsonObj.getString("pathid");	
			fromNodeTitle = jsonObj.getString("1");
			fromNodeName = jsonObj.getString("FromNodeName");	
			toNodeTitle = jsonObj.getString("2");
			toNodeName = jsonObj.getString("ToNodeName");	
			cost = jsonObj.getString("Cost");	
			// The place id is the node name with its first five characters dropped.
			String placeid_f=fromNodeName.substring(5);
			fromPlaceBean=dbSearch.getPlaceBeanbyId(placeid_f);
			String placeid_t=toNodeName.substring(5);
			toPlaceBean=dbSearch.getPlaceBeanbyId(placeid_t);
		} catch (Exception e) { 
			e.printStackTrace();	
		}
	}
	
	public String getPathid() { 	
		return pathid;
	}

	public void setPathid(String pathid) { 	
		this.pathid = pathid;
	}

	public String getFromNodeName() { 		
		return fromNodeName;
	}

	public void setFromNodeName(String fromNodeName) {
		this.fromNodeName = fromNodeName;	
	}
		public String getFromNodeTitle() { 		
		return fromNodeTitle;
	}

	public void setFromNodeTitle(String fromNodeTitle) {
		this.fromNodeTitle = fromNodeTitle;	
	}

	public String getToNodeName() {
		return toNodeName;
	}

	public void setToNodeName(String toNodeName) { 		
		this.toNodeName = toNodeName;
	}

		public String getToNodeTitle() { 		
		return toNodeTitle;
	}

	public void setToNodeTitle(String toNodeTitle) { 		
		this.toNodeTitle = toNodeTitle;
	}

	public String getCost() { 	
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public PlaceBean getFromPlaceBean() {
		return fromPlaceBean;
	}

	public void setFromPlaceBean(PlaceBean fromPlaceBean) {
		this.fromPlaceBean = fromPlaceBean;
	}

	public PlaceBean getToPlaceBean() {
		return toPlaceBean;
	}

	public void setToPlaceBean(PlaceBean toPlaceBean) {
		this.toPlaceBean = toPlaceBean;
	}

	/**
	 * Leaves out the node titles and the resolved places.
	 */
	public String toString() {	
		return "PathBean id:" + pathid + " from:" + fromNodeName + "  to:"
				+ toNodeName + " cost:" + cost;
	}
}
