/*
 * Holds a fixed list of table names and, for each table, an array of its column names in a fixed
 * order. initHashMap registers every table's array under that table's name so that callers can
 * look up columns by table name. The map is static state shared by the whole process, and it stays
 * empty until initHashMap runs.
 */
package cn.net.belmerix.expo.db;

import java.util.HashMap;

public class DatabaseTable {
	/**
	 * There are twenty names here. Each has a matching array below and a key in hashmap once
	 * initHashMap runs, so a new table has to be added in all three places.
	 */
	public static final String tables[] = new String[] { "ar", "category",
			"server", "hotline", "file", "image", "map", "message",
			"panorama", "place", "placecategory", "placetype", "question",
			"tour", "tourstop", "translation", "mapslice","beacon","photowall","emergency"};

	/**
	 * Each array lists one table's column names. In most arrays the first entry is an id column,
	 * as photoid is here.
	 */
	public static final String photowall[] = new String[] { "photoid", "imageid", "width", "height"};
	
	public static final String category[] = new String[] { "categoryid",
			"category" };
	public static final String translation[] = new String[] { "id", "original",
			"english", "chinese" };
	public static final String file[] = new String[] { "fileid", "placeid",
			"title", "file_type", "parameter" };
	public static final String hotline[] = new String[] { "hotlineid", "name",
			"phone1", "phone2", "email", "address", "website", "lat", "lon",
			"info" };
	public static final String image[] = new String[] { "imageid", "size",
			"size_thumbnail", "image_type" };
	public static final String map[] = new String[] { "mapid", "buildingname",
			"width", "expoid", "map_imageid", "width_mobile", "angle",
			"bgcolor", "distance", "height", "floor", "floorname", "sequence",
			"height_mobile" };
	public static final String message[] = new String[] { "messageid",
			"messagetype", "sender", "title", "message", "announce", "imageid", "buildingid" };
	public static final String panorama[] = new String[] { "panoramaid",
			"placeid", "title", "title_eng", "sequence", "imageid_equirect" };

	/**
	 * Place has 28 columns: an icon image id and five numbered image ids, a parentid, a mapid, and
	 * coordinate columns x, y, r plus the realx/realy variants.
	 */
	public static final String place[] = new String[] { "placeid", "parentid",
			"placetypeid", "title", "subtitle", "description", "description2",
			"icon_imageid", "imageid1", "imageid2", "imageid3", "imageid4",
			"imageid5", "provider", "simple_page", "vote", "mapid", "x", "y",
			"r", "realx", "realy", "realx1", "realx2", "realy1", "realy2",
			"sequence", "symbol" };
	public static final String placecategory[] = new String[] { "placeid",
			"categoryid" };
	public static final String placetype[] = new String[] { "placetypeid",
			"placetype", "mapicon_imageid" };
	public static final String question[] = new String[] { "questionid",
			"placeid", "sequence", "question", "type", "reply", "reply1",
			"reply2", "reply3", "reply4", "reply5", "reply6", "reply6",
			"reply7" };
	public static final String server[] = new String[] { "serverid",
			"servername", "hostname", "port", "ssl", "priority" };
	public static final String tour[] = new String[] { "tourid", "title",
			"description", "imageid" };
	public static final String tourstop[] = new String[] { "tourstopid",
			"tourid", "placeid", "sequence" };
public static final String mapslice[] = new String[] { "mapid",
			"imageid", "col", "row", "level", "width", "height"};
public static final String ar[] = new String[] { "arid",
			"title", "hostplaceid", "targetplaceid", "tagimageid1", "tagimageid2", "tagimageid3", "tagimageid4","showimageid", "showimageid2", "treasure"};
/**
 * Beacon rows store uuid, major and minor as separate columns, and position themselves with mapid,
 * x, y and r just as place does.
 */
public static final String beacon[] = new String[] { "beaconid",
			"uuid", "placeid", "dbcorrection", "major", "minor", 
			"mapid", "x", "y", "r"};
public static final String emergency[] = new String[] { "applyid", "title","message","sender"};
	
	/**
	 * A get before initHashMap returns null for every table name. The map holds references to the
	 * static arrays above, not copies.
	 */
	public static HashMap<String, String[]> hashmap = new HashMap<String, String[]>();

	/**
	 * Registers all twenty tables from the tables list under their own names. HashMap.put replaces
	 * an existing key, so a second call leaves the map holding the same arrays.
	 */
	public static void initHashMap() {
		hashmap.put("hotline", hotline);
		hashmap.put("category", category);
		hashmap.put("translation", translation);
		hashmap.put("file", file);
		hashmap.put("image", image);
		hashmap.put("message", message);
		hashmap.put("panorama", panorama);
		hashmap.put("place", place);
		hashmap.put("placecategory", placecategory);
		hashmap.put("placetype", placetype);
		hashmap.put("question", question);
		hashmap.put("server", server);
		hashmap.put("tour", tour);
		hashmap.put("tourstop", tourstop);
		hashmap.put("map", map);
		hashmap.put("mapslice", mapslice);
		hashmap.put("ar", ar);
		hashmap.put("beacon", beacon);
		hashmap.put("photowall", photowall);

		hashmap.put("emergency", emergency);
	}

}
