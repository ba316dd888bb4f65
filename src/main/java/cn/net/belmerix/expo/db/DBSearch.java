/*
 * Wraps raw SQL queries on the database that MyDatabase.getInstance returns. Each public method
 * opens a cursor, walks it with moveToNext or reads only the first row with moveToFirst, maps each
 * row to a bean, closes the cursor and returns the result. Column reads go through str and num, so
 * a column the query does not select gives null or 0 instead of an exception. Single-row lookups
 * return null, or a FileBean with fileid -1, when nothing matches.
 */
package cn.net.belmerix.expo.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs queries on the shared database and maps the rows to beans. Lists are never null. The
 * context may be null once the database is open (MyDatabase keeps the connection).
 */
public class DBSearch {
	/**
	 * Only passed to MyDatabase.getInstance on each query.
	 */
	private Context context;

	public DBSearch(Context context) {
		this.context = context;
	}

	/**
	 * args are bound to the ? placeholders in order. The caller owns the returned cursor and must
	 * close it.
	 */
	private Cursor query(String sql, String... args) {
		SQLiteDatabase db = MyDatabase.getInstance(context);
		return db.rawQuery(sql, args);
	}

	/**
	 * getColumnIndex gives -1 for a column not in the result, which maps to null so a narrower
	 * select still builds a bean.
	 */
	private static String str(Cursor c, String column) {
		int index = c.getColumnIndex(column);
		return index < 0 ? null : c.getString(index);
	}

	/**
	 * Same as str but for integers, with 0 for a missing column.
	 */
	private static int num(Cursor c, String column) {
		int index = c.getColumnIndex(column);
		return index < 0 ? 0 : c.getInt(index);
	}

	/**
	 * The only list query that takes bound arguments; the other list methods run sql as given.
	 */
	public List<PlaceBean> getPlaceBeans(String sql, String... args) {
		List<PlaceBean> list = new ArrayList<PlaceBean>();
		Cursor c = query(sql, args);
		// The cursor starts before the first row, so moveToNext visits every row, and none on an
		// empty result.
		while (c.moveToNext()) {
			list.add(toPlaceBean(c));
		}
		c.close();
		return list;
	}

	/**
	 * Null when no place has this id.
	 */
	public PlaceBean getPlaceBeanbyId(String placeid) {
		Cursor c = query("select * from place where placeid=?", placeid);
		// If several rows share the id, only the first is used.
		PlaceBean bean = c.moveToFirst() ? toPlaceBean(c) : null;
		c.close();
		return bean;
	}

	private PlaceBean toPlaceBean(Cursor c) {
		PlaceBean bean = new PlaceBean();
		bean.setPlaceid(num(c, "placeid"));
		bean.setParentid(num(c, "parentid"));
		bean.setPlacetypeid(str(c, "placetypeid"));
		bean.setTitle(str(c, "title"));
		bean.setSubtitle(str(c, "subtitle"));
		bean.setDescription(str(c, "description"));
		bean.setDescription2(str(c, "description2"));
		bean.setIcon_imageid(str(c, "icon_imageid"));
		bean.setImageid1(str(c, "imageid1"));
		bean.setImageid2(str(c, "imageid2"));
		bean.setImageid3(str(c, "imageid3"));
		bean.setImageid4(str(c, "imageid4"));
		bean.setImageid5(str(c, "imageid5"));
		bean.setProvider(str(c, "provider"));
		bean.setSimple_page(str(c, "simple_page"));
		bean.setMapid(str(c, "mapid"));
		// Columns realx and realy fill the bean's X and Y.
		bean.setX(num(c, "realx"));
		bean.setY(num(c, "realy"));
		bean.setR(num(c, "r"));
		bean.setCollect(num(c, "collect"));
		bean.setSequence(str(c, "sequence"));
		bean.setSymbol(str(c, "symbol"));
		return bean;
	}

	public List<FileBean> getFileBeans(String sql) {
		List<FileBean> list = new ArrayList<FileBean>();
		Cursor c = query(sql);
		while (c.moveToNext()) {
			list.add(toFileBean(c));
		}
		c.close();
		return list;
	}

	/**
	 * The audio file of a place; a bean with fileid -1 when it has none.
	 */
	public FileBean getFileByPlaceid(String placeid) {
		// Both values are bound, and only the first matching audio row is returned.
		Cursor c = query("select * from file where file_type=? and placeid=?", "audio", placeid);
		FileBean bean;
		if (c.moveToFirst()) {
			bean = toFileBean(c);
		} else {
			bean = new FileBean();
			// A sentinel rather than null: callers test getFileid() against -1.
			bean.setFileid(-1);
		}
		c.close();
		return bean;
	}

	private FileBean toFileBean(Cursor c) {
		FileBean bean = new FileBean();
		bean.setFileid(num(c, "fileid"));
		bean.setPlaceid(str(c, "placeid"));
		bean.setTitle(str(c, "title"));
		bean.setFile_type(str(c, "file_type"));
		bean.setParameter(str(c, "parameter"));
		return bean;
	}

	public List<MapBean> getMapBeans() {
		List<MapBean> list = new ArrayList<MapBean>();
		// Maps come back in the order of column sequence.
		Cursor c = query("select * from map order by sequence");
		while (c.moveToNext()) {
			MapBean bean = new MapBean();
			bean.setMapid(num(c, "mapid"));
			bean.setFloorName(str(c, "floorname"));
			// Read as an int, although other image ids in this class are read as strings.
			bean.setMap_imageid(num(c, "map_imageid"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public List<MessageBean> getMessageBeans(String sql) {
		List<MessageBean> list = new ArrayList<MessageBean>();
		Cursor c = query(sql);
		while (c.moveToNext()) {
			MessageBean bean = new MessageBean();
			bean.setTitle(str(c, "title"));
			bean.setAnnounce(str(c, "announce"));
			bean.setImageid(str(c, "imageid"));
			bean.setMessage(str(c, "message"));
			bean.setSender(str(c, "sender"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public List<PhotoWallBean> getPhotoWallBeans(String sql) {
		List<PhotoWallBean> list = new ArrayList<PhotoWallBean>();
		Cursor c = query(sql);
		while (c.moveToNext()) {
			PhotoWallBean bean = new PhotoWallBean();
			bean.setImageid(num(c, "imageid"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public List<QuestionBean> getQuestionBeans(String sql) {
		List<QuestionBean> list = new ArrayList<QuestionBean>();
		Cursor c = query(sql);
		while (c.moveToNext()) {
			QuestionBean bean = new QuestionBean();
			bean.setQuestion(str(c, "question"));
			bean.setReply(str(c, "reply"));
			bean.setReply1(str(c, "reply1"));
			bean.setReply2(str(c, "reply2"));
			bean.setReply3(str(c, "reply3"));
			bean.setReply4(str(c, "reply4"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public List<EmergencyBean> getEmergencyPerson() {
		List<EmergencyBean> list = new ArrayList<EmergencyBean>();
		// Rows come back ordered by applyid; only message is mapped.
		Cursor c = query("select * from emergency order by applyid");
		while (c.moveToNext()) {
			EmergencyBean bean = new EmergencyBean();
			bean.setMessage(str(c, "message"));
			list.add(bean);
		}
		c.close();
		return list;
	}

	public List<ARBean> getTreasureARBeans(String sql) {
		List<ARBean> list = new ArrayList<ARBean>();
		Cursor c = query(sql);
		while (c.moveToNext()) {
			list.add(toARBean(c));
		}
		c.close();
		return list;
	}

	/**
	 * The first row of the query; null when there is none.
	 */
	public ARBean getArBean(String sql) {
		Cursor c = query(sql);
		// Any rows after the first are ignored.
		ARBean bean = c.moveToFirst() ? toARBean(c) : null;
		c.close();
		return bean;
	}

	private ARBean toARBean(Cursor c) {
		ARBean bean = new ARBean();
		bean.setArid(num(c, "arid"));
		bean.setTitle(str(c, "title"));
		bean.setSuccess(num(c, "success"));
		bean.setTagimageid1(str(c, "tagimageid1"));
		bean.setTagimageid2(str(c, "tagimageid2"));
		bean.setTagimageid3(str(c, "tagimageid3"));
		bean.setTagimageid4(str(c, "tagimageid4"));
		bean.setShowimageid(str(c, "showimageid"));
		return bean;
	}
}
