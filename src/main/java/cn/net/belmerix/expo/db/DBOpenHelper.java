/*
 * Creates the app's SQLite schema and hands out database handles through a static shared field.
 * The framework calls onCreate on a fresh database file and onUpgrade when the stored schema
 * version is lower than the configured one. Both paths run the same batch of CREATE statements,
 * each guarded by "if not exists", so running the batch again only adds missing tables. The two
 * getters return the shared static handle while it is set and open, and otherwise ask the helper
 * to open the file.
 */
package cn.net.belmerix.expo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.net.belmerix.expo.constant.MyConst;

public class DBOpenHelper extends SQLiteOpenHelper{
	/**
	 * Passed to the superclass constructor, so it is read once for each helper instance.
	 */
	public static String dbName = MyConst.databaseName;
	/**
	 * Static, so it is shared across helper instances; while it holds an open database, both
	 * getters return it unchanged.
	 */
	public static SQLiteDatabase db = null;
    /**
     * Stored in the database file; a higher value here makes the framework call onUpgrade on the
     * next open.
     */
    private static int VERSION = MyConst.DATABASE_VERSION;
    private final String TAG = "DBOpenHelper";
	Context context;

	public DBOpenHelper(Context context){
	   super(context,dbName,null,VERSION);
	   this.context = context;
	}
	
	/**
	 * Returns the shared handle when it is non-null and open. Otherwise it falls back to the
	 * framework's writable open, which runs onCreate or onUpgrade first if needed. Synchronized so
	 * that two threads on this helper do not both open the file.
	 */
	public synchronized SQLiteDatabase getMyWritableDatabase() {
		if (db!=null && db.isOpen()){
			return db;
		}
		else return getWritableDatabase();
	}

	/**
	 * Returns the same shared handle as the writable getter, so callers may get a read-write
	 * connection here. The framework fallback also normally opens read-write, and opens read-only
	 * only when writing is not possible.
	 */
	public synchronized SQLiteDatabase getMyReadableDatabase() {
		if (db!=null && db.isOpen()){
			return db;
		}
		else return getReadableDatabase();
	}

	/**
	 * Delegates to createTables so that onUpgrade can run the same statements.
	 */
	@Override
	public void onCreate(SQLiteDatabase db){
    	createTables(db);
	}
	
	/**
	 * None of these statements refers to another table except the translate view, which is created
	 * in the same step, right after its base table. The order is therefore free, apart from
	 * keeping that pair together. Because every statement here uses "if not exists", a rerun keeps
	 * existing tables and their rows as they are.
	 */
	public void createTables(SQLiteDatabase db){
		Log.i(TAG, "create tables");
		createServerTable(db);
		createImageTable(db);
		createCategoryTable(db);
		createFeedBack(db);
		createFileTable(db);
		createHotline(db);
		createMapTable(db);
		createMessageTable(db);
		createPanorama(db);
		createPlaceTable(db);
		createPlaceCategory(db);
		createPlaceType(db);
		createQuestion(db);
		createTour(db);
		createTourStop(db);
		createTranslateTable(db);
		createUploadQuestion(db);
		createMapSlice(db);
		createAR(db);
		createBeacon(db);
		createBeaconPosition(db);
		createPhotoWall(db);
		createEmergency(db);
		createUploadCollect(db);
	}

    /**
     * applyid is filled in by SQLite when an insert leaves it out.
     */
    private void createEmergency(SQLiteDatabase db){
        String sql = "CREATE TABLE IF NOT EXISTS emergency (applyid INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,message TEXT,sender TEXT);";
        db.execSQL(sql);
    }

	private void createPhotoWall(SQLiteDatabase db){
		// There is no key or unique constraint, so inserting the same photo twice stores two rows.
		// The statement is also echoed to standard output.
		String sql = "CREATE TABLE if not exists `photowall` (`photoid` INT(11) NOT NULL,`imageid` INT(11),`width` INT(11),`height` INT(11))";
		db.execSQL(sql);
		System.out.println("建表：" + sql);
	}

	private void createBeaconPosition(SQLiteDatabase db){
		// Rows that leave out timestamp or lasttime get the insert time in both; id is assigned
		// automatically.
		String sql = "CREATE TABLE if not exists 'beacon_postion' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'uuid' TEXT,'meter' DOUBLE, 'timestamp' DATETIME DEFAULT CURRENT_TIMESTAMP, 'lasttime' DATETIME DEFAULT CURRENT_TIMESTAMP)";
		db.execSQL(sql);
	}

	private void createBeacon(SQLiteDatabase db){
    	// beaconid is not autoincrement, so each insert must supply it.
    	String sql = "CREATE TABLE if not exists 'beacon' ('beaconid' INTEGER PRIMARY KEY  NOT NULL , 'uuid' TEXT, 'placeid' INTEGER, 'dbcorrection' BOOL,'major' INTEGER,'minor' INTEGER,'mapid' INTEGER, 'x' INTEGER,'y' INTEGER,'r' INTEGER)";
    	db.execSQL(sql);
	}

    private void createAR(SQLiteDatabase db){
        // The key spans four columns, so one arid can appear in several rows. For example, (5,
        // host 1, target 2, treasure 0) and (5, host 1, target 2, treasure 1) can both exist,
        // while a second (5, 1, 2, 0) is rejected. The four tagimageid columns hold the values
        // read as the bean's tag image ids.
        String sql = "CREATE TABLE if not exists `ar` " +
                "(`arid` INT(11) NOT NULL," +
                "`title` VARCHAR(255)," +
                "`hostplaceid` INT(11)," +
                "`targetplaceid` INT(11)," +
                "`tagimageid1` INT(11)," +
                "`tagimageid2` INT(11)," +
                "`tagimageid3` INT(11)," +
                "`tagimageid4` INT(11)," +
                "`showimageid` INT(11)," +
                "`showimageid2` INT(11)," +
                "`sequence` INT(11)," +
                "`treasure` BOOLEAN NOT NULL DEFAULT '0', " +
                "`use` BOOLEAN NOT NULL DEFAULT '0'," +
                "`success` BOOLEAN NOT NULL DEFAULT '0', " +
                "`upload_success` BOOLEAN NOT NULL DEFAULT '0', " +
                "PRIMARY KEY (`arid`,`hostplaceid`,`targetplaceid`,`treasure`))";
        db.execSQL(sql);
    }

    private void createUploadQuestion(SQLiteDatabase db){
        // questionid here is generated locally and is separate from questionid in the question
        // table.
        String sql = "CREATE TABLE if not exists `upload_question` (`questionid` INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, `reply` TEXT, `correct` TEXT, `created` DATETIME)";
        db.execSQL(sql);
    }

	private void createTourStop(SQLiteDatabase db){
		// The composite key lets one tourstopid repeat with different sequence values; only an
		// identical pair conflicts.
		String sql = "CREATE TABLE if not exists `tourstop` (`tourstopid` INT(11) NOT NULL,`tourid` INT(11),`placeid` INT(11),`sequence` INT(11),PRIMARY KEY (`tourstopid`,`sequence`))";
		db.execSQL(sql);
	}
	private void createTour(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists `tour` (`tourid` INT(11) NOT NULL,`title` VARCHAR(255),`description` TEXT,`imageid` INT(11),PRIMARY KEY (`tourid`))";
		db.execSQL(sql);
	}

	private void createPlaceType(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists `placetype` (`placetypeid` INTEGER PRIMARY KEY NOT NULL,`placetype` VARCHAR(255),`mapicon_imageid` INT(11))";
		db.execSQL(sql);
	}
	private void createPlaceCategory(SQLiteDatabase db){
		// There is no key, so a place and category pair can be stored more than once.
		String sql = "CREATE TABLE if not exists `placecategory`(`placeid` int(11) NOT NULL, `categoryid` INT(11))";
		db.execSQL(sql);
	}
	private void createPanorama(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists `panorama` (panoramaid int(11) NOT NULL, placeid INT(11), title VARCHAR(255) ,title_eng VARCHAR(255) ,imageid_equirect INT(11), `sequence` INT(11), PRIMARY KEY(panoramaid))";
		db.execSQL(sql);
	}
	private void createHotline(SQLiteDatabase db){
		// lat and lon are declared as varchar, so coordinates are compared as text unless they are
		// cast.
		String sql = "CREATE TABLE if not exists `hotline` (`hotlineid` INTEGER PRIMARY KEY NOT NULL,`name` VARCHAR(255),`phone1` VARCHAR(50),`phone2` VARCHAR(50),`email` VARCHAR(255),`address` VARCHAR(255),`website` VARCHAR(255), lat varchar(30), lon varchar(30),'info' TEXT)";
		db.execSQL(sql);
	}
	private void createFeedBack(SQLiteDatabase db){
		// feedbackid is generated automatically; placeid is a plain column with no constraint.
		String sql = "CREATE TABLE if not exists `feedback` (`feedbackid` INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, `placeid` INT(11), `feedback` TEXT, `created` DATETIME)";
		db.execSQL(sql);
	}
	private void createUploadCollect(SQLiteDatabase db){
		// UNIQUE(type,typeid) allows one row per pair. A second plain insert of the same type and
		// typeid fails, while INSERT OR REPLACE deletes the old row and gets a new collect_id.
		String sql =  "CREATE TABLE if not exists 'upload_collect' ('collect_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'timestamp' TEXT, 'collect' INTEGER, 'type' TEXT, 'typeid' INTEGER, UNIQUE(type,typeid))";
		db.execSQL(sql);
	}
	private void createUploadUserAction(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists 'upload_user_action' ('user_action_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'page_name' TEXT, 'begin_time' TEXT, 'end_time' TEXT)";
		db.execSQL(sql);
	}
	private void createUploadShare(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists 'upload_share' ('share_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'title' TEXT, 'content' TEXT, 'receiver' TEXT, 'timestamp' TEXT, 'pin' TEXT)";
		db.execSQL(sql);
	}

	private void createVersion(SQLiteDatabase db){
		String sql ="CREATE  TABLE if not exists 'version' ('versionid' INTEGER PRIMARY KEY  NOT NULL , 'title' TEXT, 'description' TEXT, 'icon_imageid' TEXT, 'os' TEXT, 'versiontype' TEXT, 'friendlyname' TEXT,'appstorelink' TEXT,'playlink' TEXT)";
		db.execSQL(sql);
	}
	private void createCard(SQLiteDatabase db){
		String sql ="CREATE  TABLE if not exists 'card' ('cardid' INTEGER PRIMARY KEY  NOT NULL , 'imageid' TEXT, 'cardtext' TEXT, 'cardtype' TEXT, 'position' TEXT, 'sequence' TEXT, 'expoid' TEXT,'width' TEXT,'height' TEXT,'language' TEXT,'versionid' TEXT)";
		db.execSQL(sql);
	}
    private void createQuestion(SQLiteDatabase db){
        String sql = "CREATE TABLE if not exists `question` " +
                "(`questionid` INTEGER PRIMARY KEY NOT NULL ," +
                "`placeid` INT(11)," +
                "`sequence` INT(11)," +
                "`show` INT(11)," +
                "`right` INT(11)," +
                "`question` TEXT," +
                "`type` VARCHAR(255)," +
				"`reply` VARCHAR(255)," +
                "`reply1` VARCHAR(255)," +
                "`reply2` VARCHAR(255)," +
                "`reply3` VARCHAR(255)," +
                "`reply4` VARCHAR(255), " +
				"`reply5` VARCHAR(255)," +
                "`reply6` VARCHAR(255)," +
                "`reply7` VARCHAR(255)," +
                "`reply8` VARCHAR(255))";
        db.execSQL(sql);
    }
	private void createExhibitorBooth(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists 'exhibitorbooth' ('exhibitorid' INTEGER, 'boothid' INTEGER)";
		db.execSQL(sql);
	}
	private void createBooth(SQLiteDatabase db){
		String sql ="CREATE TABLE if not exists 'booth' ('boothid' INTEGER PRIMARY KEY  NOT NULL , 'mapid' INTEGER, 'x1' INTEGER, 'y1' INTEGER, 'x2' INTEGER, 'y2' INTEGER,'label' TEXT)";
		db.execSQL(sql);
	}

	private void createTreasure(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists 'treasure' ('treasureid' INTEGER PRIMARY KEY  NOT NULL ,'title' TEXT, 'showimageid' INTEGER, 'code' TEXT, 'expoid' INTEGER,'fined' INTEGER DEFAULT 0)";
		db.execSQL(sql);
	}
	private void createBanner(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists 'banner' ('expobannerid' INTEGER PRIMARY KEY  NOT NULL , 'expoid' INTEGER ,'title' TEXT, 'imageid' INTEGER, 'language' TEXT,'position' TEXT,'exhibitorid' INTEGER, 'type' TEXT)";
		db.execSQL(sql);
	}
	private void createProductCategory(SQLiteDatabase db){
		String sql = "CREATE TABLE if not exists 'productcategory' ('productid' INTEGER  , 'categoryid' INTEGER)";
		db.execSQL(sql);
	}

	private void createExpo(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'expo' ('expoid' INTEGER PRIMARY KEY  NOT NULL , 'exponame' TEXT, 'start' DATETIME, 'end' DATETIME, 'websiteurl' TEXT,'about_int' TEXT,'logo_imageid' TEXT,'mobile_sharing' TEXT,'mobile_sharing_code' TEXT)";
		db.execSQL(sql);
	}

	private void createPlaceTable(SQLiteDatabase db) {
		// The unique constraint covers title, mapid, vote, simple_page and provider together. Two
		// places with the same title on one map therefore conflict only if the other three columns
		// also match. collect and simple_page default to 0.
		String sql = "CREATE TABLE if not exists `place` (`placeid` INTEGER PRIMARY KEY NOT NULL,`parentid` INT(11),`placetypeid` INT(11),`title` VARCHAR(255),`subtitle` VARCHAR(255),`description` TEXT,`description2` TEXT,`icon_imageid` INT(11),`imageid1` INT(11),`imageid2` INT(11), `imageid3` INT(11), `imageid4` INT(11), `imageid5` INT(11), `imageid6` INT(11), `provider` VARCHAR( 255 ),`simple_page` BOOLEAN NOT NULL DEFAULT '0' ,`vote` FLOAT,`mapid` INT(11),`x` INT(11),`y` INT(11),`r` INT(11),'realx' INTEGER,'realy' INTEGER,'realx1' INTEGER,'realx2' INTEGER,'realy1' INTEGER,'realy2' INTEGER, `collect` BOOLEAN NOT NULL DEFAULT '0', `sequence` INT(11), `symbol` VARCHAR( 255 ), UNIQUE(`title`,`mapid`,`vote`,`simple_page`,`provider`))";
		db.execSQL(sql);
	}
	private void createNote(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'note' ('noteid' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'expoid' INTEGER,'exhibitorid' INTEGER, 'note' TEXT)";
		db.execSQL(sql);
	}

	private void createMapSlice(SQLiteDatabase db) {
		// The unique key allows one tile row per map, column, row and zoom level. The statement is
		// logged before it runs.
		String sql = "CREATE TABLE if not exists 'mapslice' ('mapid' INTEGER  NOT NULL , 'imageid' INTEGER, 'col' INTEGER, 'row' INTEGER, 'level' INTEGER,'width' INTEGER,'height' INTEGER,UNIQUE(mapid,col,row,level))";
		Log.i(TAG, sql);
		db.execSQL(sql);
	}
	
	private void createPersonTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'person' ('personid' INTEGER PRIMARY KEY    NOT NULL , 'title' VARCHAR, 'familyname' VARCHAR, 'firstname' VARCHAR, 'organization' VARCHAR, 'occupation' VARCHAR, 'note' VARCHAR,'mobile' TEXT,'email' TEXT,'imageid' TEXT,'expoid' INTEGER,'pinyinFamilyname' TEXT,'pinyinFirstname' TEXT)";
		db.execSQL(sql);
	}

	private void createImageTable(SQLiteDatabase db) {
		// imageid is supplied by the caller and doubles as the rowid.
		String sql = "CREATE TABLE if not exists 'image' ('imageid' INTEGER PRIMARY KEY    NOT NULL , 'width' INTEGER,   'size' INTEGER, 'size_thumbnail' INTEGER, 'image_type' TEXT)";
		db.execSQL(sql);
	}
	
	private void createCategoryTable(SQLiteDatabase db) {
		// categoryid must be supplied; created is a free datetime column with no default.
		String sql = "CREATE TABLE if not exists 'category' ('categoryid' INTEGER PRIMARY KEY   NOT NULL , 'category' VARCHAR, 'created' DATETIME)";
		db.execSQL(sql);
	}
	private void createExhibitorCategoryTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'exhibitorcategory' ('exhibitorid' INTEGER    NOT NULL , 'categoryid' INTEGER, 'created' DATETIME)";
		db.execSQL(sql);
	}

	private void createProductTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'product' ('productid' INTEGER PRIMARY KEY    NOT NULL , 'liked' DEFAULT 0,'product' VARCHAR, 'description' TEXT check(typeof('description') = 'text') ,'producttype' VARCHAR, 'imageid' INTEGER, 'exhibitorid' INTEGER, 'created' DATETIME,'titlePinyin' VARCHAR,'updatetime' datetime default CURRENT_TIMESTAMP)";
		db.execSQL(sql);
	}
	private void createEventCategoryTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'eventcategory' ('eventcategoryid' INTEGER PRIMARY KEY   NOT NULL , 'eventcategory' VARCHAR, 'created' DATETIME)";
		db.execSQL(sql);
	}
	
	private void createEventTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'event' ('eventid' INTEGER PRIMARY KEY   NOT NULL, 'expoid' INTEGER,'event' VARCHAR, 'description' TEXT check(typeof('description') = 'text') , 'eventtype' VARCHAR, 'eventcategoryid' INTEGER, 'start' DATETIME, 'end' DATETIME, 'location' VARCHAR, 'imageid' INTEGER, 'placeid' INTEGER,'liked' INTEGER DEFAULT 0, 'created' DATETIME,'updatetime' datetime default CURRENT_TIMESTAMP )";
		db.execSQL(sql);
	}
	
	private void createEventContactTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'eventcontact' ('contactid' INTEGER PRIMARY KEY   NOT NULL , 'eventid' INTEGER, 'created' DATETIME,'expoid' INTEGER)";
		db.execSQL(sql);
	}
	
	private void createAttachmentTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'attachment' ('attachmentid' INTEGER PRIMARY KEY   NOT NULL , 'messageid' INTEGER, 'placeid' INTEGER, 'eventid' INTEGER, 'contactid' INTEGER, 'productid' INTEGER, 'fileid' INTEGER, 'created' DATETIME)";
		db.execSQL(sql);
	}
	
	private void createSocialTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'social' ('socialid' INTEGER PRIMARY KEY  NOT NULL ,'expoid' INTEGER , 'social' VARCHAR, 'link' VARCHAR, 'imageid' INTEGER, 'buildingid' INTEGER, 'created' DATETIME)";
		db.execSQL(sql);
	}
	
	private void createMessageTable(SQLiteDatabase db) {
		// read defaults to 0 and updatetime to the insert time when a row leaves them out.
		String sql = "CREATE TABLE if not exists 'message' ('messageid' INTEGER PRIMARY KEY   NOT NULL , 'buildingid' INTEGER , 'read' DEFAULT 0,'messagetype' VARCHAR, 'sender' VARCHAR, 'title' VARCHAR, 'message' TEXT check(typeof('message') = 'text') , 'created' DATETIME,'expoid' INTEGER,'imageid' TEXT, 'announce' DATETIME, 'domainid' INTEGER,'sequence' TEXT,'updatetime' datetime default CURRENT_TIMESTAMP )";
		db.execSQL(sql);
	}
	
	private void createTranslateTable(SQLiteDatabase db) {
		// The view is a plain alias, so queries against translate see the same rows and columns as
		// translation. It must come after the table because its SELECT reads from translation.
		String sql = "CREATE TABLE if not exists 'translation' ('id' INTEGER PRIMARY KEY   NOT NULL , 'original' VARCHAR, 'english' TEXT check(typeof('english') = 'text') , 'chinese' TEXT check(typeof('chinese') = 'text') , 'hungarian' TEXT check(typeof('hungarian') = 'text') )";
		db.execSQL(sql);
		db.execSQL("CREATE VIEW if not exists translate AS SELECT * FROM translation");
	}
	
	private void createFileTable(SQLiteDatabase db) {
		// fileid is the caller's id; placeid links a file to a place by value only, with no
		// foreign key.
		String sql = "CREATE TABLE if not exists `file` (`fileid` INTEGER PRIMARY KEY NOT NULL,`placeid` INT(11),`title` VARCHAR(255),`file_type` VARCHAR( 255 ),`parameter` VARCHAR( 255 ))";
		db.execSQL(sql);
	}

	private void createMapTable(SQLiteDatabase db) {
		// parent_mapid has no declared type, so SQLite keeps each value in whatever storage class
		// it was inserted with. expoid is text while mapid is an integer.
		String sql = "CREATE TABLE if not exists 'map' ('mapid' INTEGER PRIMARY KEY  NOT NULL ,'bgcolor' TEXT, 'parent_mapid' , 'floorid' INTEGER, 'map_imageid' INTEGER, 'heatmap_imageid' INTEGER, 'angle' FLOAT, 'width' INTEGER,'height' INTEGER, 'width_mobile' INTEGER, 'height_mobile' INTEGER, 'distance' DOUBLE, 'shrinktimes' double,'created' DATETIME,'floorname' TEXT,'floor' TEXT,'expoid' TEXT,'buildingname' TEXT,'sequence' Integer)";
		db.execSQL(sql);
	}
	
	private void createExhibitorTable(SQLiteDatabase db) {
		String sql = "CREATE TABLE if not exists 'exhibitor' ('exhibitorid' INTEGER PRIMARY KEY  NOT NULL ,'expoid' INTEGER , 'featured' BOOL, 'exhibitorname' TEXT, 'titlePinyin' TEXT,'booth' TEXT,'liked' INTEGER DEFAULT 0,'imageid' INTEGER, 'address1' TEXT, 'address2' TEXT, 'address3' TEXT, 'postcode' INTEGER, 'subregion' TEXT, 'city' TEXT, 'country_name' TEXT, 'companyname' TEXT, 'description' TEXT, 'email' TEXT, 'websiteurl' TEXT, 'fax' TEXT, 'phone' TEXT, 'mobile' TEXT, 'placeid' INTEGER,'updatetime' datetime default CURRENT_TIMESTAMP )";
		db.execSQL(sql);
	}
	
	/**
	 * An upgrade runs no ALTER statements. A table that already exists keeps its old columns even
	 * if its CREATE statement here has changed, and only tables that are still missing are added.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Tables are created only if they do not exist yet
		if (oldVersion < newVersion) this.onCreate(db);
	}
	
	private void createServerTable(SQLiteDatabase db) {
		// Defaults used when a row omits them: port 443, ssl 1 (true), and the same numeric
		// default for all four timestamp columns, which are declared as varchar and so are stored
		// as text. servername, hostname and priority default to null.
		String sql = "CREATE TABLE if not exists 'server' ('serverid' INTEGER PRIMARY KEY  NOT NULL , 'servername' VARCHAR DEFAULT null, 'hostname' VARCHAR DEFAULT null, 'port' INTEGER DEFAULT 443, 'ssl' BOOL NOT NULL  DEFAULT 1,'timestampdelete' VARCHAR DEFAULT 1000000000, 'timestamp_upload_collect' VARCHAR DEFAULT 1000000000,'timestampupdate' VARCHAR DEFAULT 1000000000,'timestampupload' VARCHAR DEFAULT 1000000000,'priority' INTEGER DEFAULT null)";
		db.execSQL(sql);
	}

}
