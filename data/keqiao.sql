-- Sample content of the bundled database src/main/res/raw/keqiao.db (the app copies it on first start).
-- Tables: those DBOpenHelper.createTables makes, plus upload_collect and the view translate.
-- Remake: rm -f src/main/res/raw/keqiao.db && sqlite3 src/main/res/raw/keqiao.db < data/keqiao.sql
-- Titles and texts are keys that table translation maps to Chinese and English.
-- Image ids (served by stubs/server as data/<id>.png): place P -> P*10+1, P*10+2;
-- map M -> card M*100, tiles M*100+row*10+col+1; AR tags 4000+arid*10+n; news 5000+messageid;
-- user photos 9001-9004 (data/user/<id>.png). Audio file ids (data/<id>.mp3): 700 intro, 701-706.
PRAGMA page_size = 1024;
PRAGMA user_version = 1;
CREATE TABLE if not exists 'server' ('serverid' INTEGER PRIMARY KEY  NOT NULL , 'servername' VARCHAR DEFAULT null, 'hostname' VARCHAR DEFAULT null, 'port' INTEGER DEFAULT 443, 'ssl' BOOL NOT NULL  DEFAULT 1,'timestampdelete' VARCHAR DEFAULT 1000000000, 'timestamp_upload_collect' VARCHAR DEFAULT 1000000000,'timestampupdate' VARCHAR DEFAULT 1000000000,'timestampupload' VARCHAR DEFAULT 1000000000,'priority' INTEGER DEFAULT null);
CREATE TABLE if not exists 'image' ('imageid' INTEGER PRIMARY KEY    NOT NULL , 'width' INTEGER,   'size' INTEGER, 'size_thumbnail' INTEGER, 'image_type' TEXT);
CREATE TABLE if not exists 'category' ('categoryid' INTEGER PRIMARY KEY   NOT NULL , 'category' VARCHAR, 'created' DATETIME);
CREATE TABLE if not exists `feedback` (`feedbackid` INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, `placeid` INT(11), `feedback` TEXT, `created` DATETIME);
CREATE TABLE if not exists `file` (`fileid` INTEGER PRIMARY KEY NOT NULL,`placeid` INT(11),`title` VARCHAR(255),`file_type` VARCHAR( 255 ),`parameter` VARCHAR( 255 ));
CREATE TABLE if not exists `hotline` (`hotlineid` INTEGER PRIMARY KEY NOT NULL,`name` VARCHAR(255),`phone1` VARCHAR(50),`phone2` VARCHAR(50),`email` VARCHAR(255),`address` VARCHAR(255),`website` VARCHAR(255), lat varchar(30), lon varchar(30),'info' TEXT);
CREATE TABLE if not exists 'map' ('mapid' INTEGER PRIMARY KEY  NOT NULL ,'bgcolor' TEXT, 'parent_mapid' , 'floorid' INTEGER, 'map_imageid' INTEGER, 'heatmap_imageid' INTEGER, 'angle' FLOAT, 'width' INTEGER,'height' INTEGER, 'width_mobile' INTEGER, 'height_mobile' INTEGER, 'distance' DOUBLE, 'shrinktimes' double,'created' DATETIME,'floorname' TEXT,'floor' TEXT,'expoid' TEXT,'buildingname' TEXT,'sequence' Integer);
CREATE TABLE if not exists 'message' ('messageid' INTEGER PRIMARY KEY   NOT NULL , 'buildingid' INTEGER , 'read' DEFAULT 0,'messagetype' VARCHAR, 'sender' VARCHAR, 'title' VARCHAR, 'message' TEXT check(typeof('message') = 'text') , 'created' DATETIME,'expoid' INTEGER,'imageid' TEXT, 'announce' DATETIME, 'domainid' INTEGER,'sequence' TEXT,'updatetime' datetime default CURRENT_TIMESTAMP );
CREATE TABLE if not exists `panorama` (panoramaid int(11) NOT NULL, placeid INT(11), title VARCHAR(255) ,title_eng VARCHAR(255) ,imageid_equirect INT(11), `sequence` INT(11), PRIMARY KEY(panoramaid));
CREATE TABLE if not exists `place` (`placeid` INTEGER PRIMARY KEY NOT NULL,`parentid` INT(11),`placetypeid` INT(11),`title` VARCHAR(255),`subtitle` VARCHAR(255),`description` TEXT,`description2` TEXT,`icon_imageid` INT(11),`imageid1` INT(11),`imageid2` INT(11), `imageid3` INT(11), `imageid4` INT(11), `imageid5` INT(11), `imageid6` INT(11), `provider` VARCHAR( 255 ),`simple_page` BOOLEAN NOT NULL DEFAULT '0' ,`vote` FLOAT,`mapid` INT(11),`x` INT(11),`y` INT(11),`r` INT(11),'realx' INTEGER,'realy' INTEGER,'realx1' INTEGER,'realx2' INTEGER,'realy1' INTEGER,'realy2' INTEGER, `collect` BOOLEAN NOT NULL DEFAULT '0', `sequence` INT(11), `symbol` VARCHAR( 255 ), UNIQUE(`title`,`mapid`,`vote`,`simple_page`,`provider`));
CREATE TABLE if not exists `placecategory`(`placeid` int(11) NOT NULL, `categoryid` INT(11));
CREATE TABLE if not exists `placetype` (`placetypeid` INTEGER PRIMARY KEY NOT NULL,`placetype` VARCHAR(255),`mapicon_imageid` INT(11));
CREATE TABLE if not exists `question` (`questionid` INTEGER PRIMARY KEY NOT NULL ,`placeid` INT(11),`sequence` INT(11),`show` INT(11),`right` INT(11),`question` TEXT,`type` VARCHAR(255),`reply` VARCHAR(255),`reply1` VARCHAR(255),`reply2` VARCHAR(255),`reply3` VARCHAR(255),`reply4` VARCHAR(255), `reply5` VARCHAR(255),`reply6` VARCHAR(255),`reply7` VARCHAR(255),`reply8` VARCHAR(255));
CREATE TABLE if not exists `tour` (`tourid` INT(11) NOT NULL,`title` VARCHAR(255),`description` TEXT,`imageid` INT(11),PRIMARY KEY (`tourid`));
CREATE TABLE if not exists `tourstop` (`tourstopid` INT(11) NOT NULL,`tourid` INT(11),`placeid` INT(11),`sequence` INT(11),PRIMARY KEY (`tourstopid`,`sequence`));
CREATE TABLE if not exists 'translation' ('id' INTEGER PRIMARY KEY   NOT NULL , 'original' VARCHAR, 'english' TEXT check(typeof('english') = 'text') , 'chinese' TEXT check(typeof('chinese') = 'text') , 'hungarian' TEXT check(typeof('hungarian') = 'text') );
CREATE TABLE if not exists `upload_question` (`questionid` INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, `reply` TEXT, `correct` TEXT, `created` DATETIME);
CREATE TABLE if not exists 'mapslice' ('mapid' INTEGER  NOT NULL , 'imageid' INTEGER, 'col' INTEGER, 'row' INTEGER, 'level' INTEGER,'width' INTEGER,'height' INTEGER,UNIQUE(mapid,col,row,level));
CREATE TABLE if not exists `ar` (`arid` INT(11) NOT NULL,`title` VARCHAR(255),`hostplaceid` INT(11),`targetplaceid` INT(11),`tagimageid1` INT(11),`tagimageid2` INT(11),`tagimageid3` INT(11),`tagimageid4` INT(11),`showimageid` INT(11),`showimageid2` INT(11),`sequence` INT(11),`treasure` BOOLEAN NOT NULL DEFAULT '0', `use` BOOLEAN NOT NULL DEFAULT '0',`success` BOOLEAN NOT NULL DEFAULT '0', `upload_success` BOOLEAN NOT NULL DEFAULT '0', PRIMARY KEY (`arid`,`hostplaceid`,`targetplaceid`,`treasure`));
CREATE TABLE if not exists 'beacon' ('beaconid' INTEGER PRIMARY KEY  NOT NULL , 'uuid' TEXT, 'placeid' INTEGER, 'dbcorrection' BOOL,'major' INTEGER,'minor' INTEGER,'mapid' INTEGER, 'x' INTEGER,'y' INTEGER,'r' INTEGER);
CREATE TABLE if not exists 'beacon_postion' ('id' INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , 'uuid' TEXT,'meter' DOUBLE, 'timestamp' DATETIME DEFAULT CURRENT_TIMESTAMP, 'lasttime' DATETIME DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE if not exists `photowall` (`photoid` INT(11) NOT NULL,`imageid` INT(11),`width` INT(11),`height` INT(11));
CREATE TABLE IF NOT EXISTS emergency (applyid INTEGER PRIMARY KEY AUTOINCREMENT,title TEXT,message TEXT,sender TEXT);
CREATE TABLE if not exists 'upload_collect' ('collect_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , 'timestamp' TEXT, 'collect' INTEGER, 'type' TEXT, 'typeid' INTEGER, UNIQUE(type,typeid));
CREATE VIEW translate AS SELECT * FROM translation;

INSERT INTO server (serverid, servername, hostname, port, ssl, priority) VALUES
 (1, 'local', '127.0.0.1', 8080, 0, 2),
 (2, 'localhost', 'localhost', 8080, 0, 1);

INSERT INTO placetype (placetypeid, placetype) VALUES (1, 'placetype.hall'), (2, 'placetype.exhibit');
INSERT INTO category (categoryid, category) VALUES
 (1359, 'category.1359'), (1360, 'category.1360'), (1361, 'category.1361'), (1362, 'category.1362');

-- Two halls (placetypeid 1) and their exhibits (placetypeid 2, parentid = hall).
-- Positions realx/realy (and x/y) are in the units of the map's width/height.
INSERT INTO place (placeid, parentid, placetypeid, title, description, description2, icon_imageid, imageid1, imageid2, mapid, x, y, r, realx, realy, sequence, symbol) VALUES
 (6301, NULL, 1, 'place.6301.title', 'place.6301.content', 'place.6301.intro', 63011, 63011, 63012, 21, NULL, NULL, NULL, NULL, NULL, 1, NULL),
 (6302, NULL, 1, 'place.6302.title', 'place.6302.content', 'place.6302.intro', 63021, 63021, 63022, 22, NULL, NULL, NULL, NULL, NULL, 2, NULL),
 (6361, 6301, 2, 'place.6361.title', 'place.6361.content', 'place.6361.intro', 63611, 63611, 63612, 21, 200, 200, 40, 200, 200, 1, '101'),
 (6362, 6301, 2, 'place.6362.title', 'place.6362.content', 'place.6362.intro', 63621, 63621, 63622, 21, 800, 200, 40, 800, 200, 2, '102'),
 (6363, 6301, 2, 'place.6363.title', 'place.6363.content', 'place.6363.intro', 63631, 63631, 63632, 21, 200, 560, 40, 200, 560, 3, '103'),
 (6364, 6301, 2, 'place.6364.title', 'place.6364.content', 'place.6364.intro', 63641, 63641, 63642, 21, 800, 560, 40, 800, 560, 4, '104'),
 (6365, 6302, 2, 'place.6365.title', 'place.6365.content', 'place.6365.intro', 63651, 63651, 63652, 22, 260, 240, 40, 260, 240, 1, '201'),
 (6366, 6302, 2, 'place.6366.title', 'place.6366.content', 'place.6366.intro', 63661, 63661, 63662, 22, 760, 240, 40, 760, 240, 2, '202'),
 (6367, 6302, 2, 'place.6367.title', 'place.6367.content', 'place.6367.intro', 63671, 63671, 63672, 22, 260, 540, 40, 260, 540, 3, '203'),
 (6370, 6302, 2, 'place.6370.title', 'place.6370.content', 'place.6370.intro', 63701, 63701, 63702, 22, 760, 540, 40, 760, 540, 4, '204');

-- Categories of CollectionBoutique: 1360 bronze, 1362 jade, 1361 ceramics, 1359 textile.
INSERT INTO placecategory (placeid, categoryid) VALUES
 (6361, 1360), (6362, 1360), (6363, 1362), (6364, 1362), (6365, 1361), (6366, 1361), (6367, 1359), (6370, 1359);

-- Maps with their tiles: one level, 2 x 2 tiles; a tile at (col, row) covers col*width .. (col+1)*width.
INSERT INTO map (mapid, map_imageid, width, height, floorname, floor, sequence) VALUES
 (21, 2100, 1024, 768, 'map.21.floor', '1', 1),
 (22, 2200, 1024, 768, 'map.22.floor', '2', 2);
INSERT INTO mapslice (mapid, imageid, col, row, level, width, height) VALUES
 (21, 2101, 0, 0, 1, 512, 384), (21, 2102, 1, 0, 1, 512, 384), (21, 2111, 0, 1, 1, 512, 384), (21, 2112, 1, 1, 1, 512, 384),
 (22, 2201, 0, 0, 1, 512, 384), (22, 2202, 1, 0, 1, 512, 384), (22, 2211, 0, 1, 1, 512, 384), (22, 2212, 1, 1, 1, 512, 384);

-- Audio of exhibits (6364 and 6367 have none) and the museum introduction.
INSERT INTO file (fileid, placeid, title, file_type) VALUES
 (700, NULL, 'file.700.title', 'document'),
 (701, 6361, 'file.701.title', 'audio'), (702, 6362, 'file.702.title', 'audio'), (703, 6363, 'file.703.title', 'audio'),
 (704, 6365, 'file.704.title', 'audio'), (705, 6366, 'file.705.title', 'audio'), (706, 6370, 'file.706.title', 'audio');

-- iBeacons (major 18) at exhibits with audio.
INSERT INTO beacon (beaconid, uuid, placeid, dbcorrection, major, minor, mapid, x, y, r) VALUES
 (1, 'A0B1C2D3-0000-4000-8000-000000000018', 6361, 0, 18, 1, 21, 200, 200, 80),
 (2, 'A0B1C2D3-0000-4000-8000-000000000018', 6365, 0, 18, 2, 22, 260, 240, 80),
 (3, 'A0B1C2D3-0000-4000-8000-000000000018', 6370, 0, 18, 3, 22, 760, 540, 80);

-- AR treasure hunt: 6370 (fixed slot), one row each for host places 6361-6363, and one more (6366).
INSERT INTO ar (arid, title, hostplaceid, targetplaceid, tagimageid1, tagimageid2, showimageid, treasure) VALUES
 (1, 'place.6370.title', 6370, 6370, 4011, 4012, 63701, 1),
 (2, 'place.6361.title', 6361, 6361, 4021, NULL, 63611, 1),
 (3, 'place.6362.title', 6362, 6362, 4031, NULL, 63621, 1),
 (4, 'place.6363.title', 6363, 6363, 4041, NULL, 63631, 1),
 (5, 'place.6366.title', 6366, 6366, 4051, NULL, 63661, 1);

INSERT INTO message (messageid, messagetype, sender, title, message, imageid, announce, created) VALUES
 (1, 'info', NULL, 'message.1.title', 'message.1.text', '5001', '2024-01-15 14:30:00', '2024-01-15 14:30:00'),
 (2, 'info', NULL, 'message.2.title', 'message.2.text', '5002', '2024-05-18 09:00:00', '2024-05-18 09:00:00'),
 (3, 'info', NULL, 'message.3.title', 'message.3.text', '5003', '2024-03-01 10:00:00', '2024-03-01 10:00:00'),
 (4, 'alert', NULL, 'message.4.title', 'message.4.text', NULL, '2024-06-01 08:00:00', '2024-06-01 08:00:00');

-- Quiz: reply holds the key of the right option.
INSERT INTO question (questionid, sequence, question, type, reply, reply1, reply2, reply3, reply4) VALUES
 (1, 1, 'question.1', 'choice', 'question.1.a', 'question.1.a', 'question.1.b', 'question.1.c', 'question.1.d'),
 (2, 2, 'question.2', 'choice', 'question.2.b', 'question.2.a', 'question.2.b', 'question.2.c', 'question.2.d'),
 (3, 3, 'question.3', 'choice', 'question.3.c', 'question.3.a', 'question.3.b', 'question.3.c', 'question.3.d'),
 (4, 4, 'question.4', 'choice', 'question.4.d', 'question.4.a', 'question.4.b', 'question.4.c', 'question.4.d');

INSERT INTO photowall (photoid, imageid, width, height) VALUES
 (1, 9001, 240, 320), (2, 9002, 320, 240), (3, 9003, 240, 320), (4, 9004, 320, 240);

-- Missing-person reports (shown as stored, untranslated).
INSERT INTO emergency (applyid, title, message, sender) VALUES
 (1, 'PERSON', '寻找一名六岁男孩，身穿红色外套，请到一楼服务台联系。', ''),
 (2, 'PERSON', '一位老人在二层展厅与家人走散，见到请告知工作人员。', ''),
 (3, 'PERSON', '寻找一名穿蓝色连衣裙的女孩，家长在入口处等候。', '');

INSERT INTO translation (original, chinese, english) VALUES
 ('placetype.hall', '展厅', 'Hall'),
 ('placetype.exhibit', '展品', 'Exhibit'),
 ('category.1359', '纺织类', 'Textiles'),
 ('category.1360', '青铜器', 'Bronzes'),
 ('category.1361', '陶瓷器', 'Ceramics'),
 ('category.1362', '玉石器', 'Jades'),
 ('place.6301.title', '青铜玉器厅', 'Bronze and Jade Hall'),
 ('place.6301.intro', '<p>展出青铜礼器、兵器与玉器。</p>', '<p>Bronze ritual vessels, weapons and jades.</p>'),
 ('place.6301.content', '<p>本厅按年代陈列青铜器和玉器，展示古代礼制与工艺。</p>', '<p>Bronzes and jades shown by period, telling of ancient rites and crafts.</p>'),
 ('place.6302.title', '陶瓷织绣厅', 'Ceramics and Textile Hall'),
 ('place.6302.intro', '<p>展出青瓷、丝绸与刺绣。</p>', '<p>Celadon, silk and embroidery.</p>'),
 ('place.6302.content', '<p>本厅陈列本地窑口的瓷器与传统织绣品。</p>', '<p>Wares of local kilns and traditional textiles.</p>'),
 ('place.6361.title', '青铜鼎', 'Bronze Ding'),
 ('place.6361.intro', '<p>三足两耳的青铜礼器。</p>', '<p>A bronze ritual vessel with three legs and two handles.</p>'),
 ('place.6361.content', '<p>鼎用于烹煮和盛放祭品，腹部饰云雷纹。</p>', '<p>Used to cook and hold offerings; cloud-and-thunder patterns on the belly.</p>'),
 ('place.6362.title', '青铜剑', 'Bronze Sword'),
 ('place.6362.intro', '<p>剑身修长，刃口锋利。</p>', '<p>A long blade with sharp edges.</p>'),
 ('place.6362.content', '<p>剑格饰有几何纹，反映了古代铸剑技艺。</p>', '<p>Geometric patterns on the guard show the ancient craft of sword casting.</p>'),
 ('place.6363.title', '玉璧', 'Jade Bi Disc'),
 ('place.6363.intro', '<p>圆形扁平、中有圆孔的玉器。</p>', '<p>A flat round jade with a hole in the centre.</p>'),
 ('place.6363.content', '<p>玉璧是古代祭祀用的礼器。</p>', '<p>The bi disc was a ritual jade used in ceremonies.</p>'),
 ('place.6364.title', '玉琮', 'Jade Cong'),
 ('place.6364.intro', '<p>外方内圆的柱形玉器。</p>', '<p>A jade tube, square outside and round inside.</p>'),
 ('place.6364.content', '<p>玉琮四面刻有简化的神人纹。</p>', '<p>Simplified mask patterns are carved on its four sides.</p>'),
 ('place.6365.title', '原始青瓷罐', 'Early Celadon Jar'),
 ('place.6365.intro', '<p>早期青瓷，釉色青绿。</p>', '<p>An early celadon with a green glaze.</p>'),
 ('place.6365.content', '<p>罐身施青釉，肩部有双系。</p>', '<p>Green glaze on the body and two lugs on the shoulder.</p>'),
 ('place.6366.title', '青瓷碗', 'Celadon Bowl'),
 ('place.6366.intro', '<p>胎薄釉润的青瓷碗。</p>', '<p>A thin celadon bowl with a smooth glaze.</p>'),
 ('place.6366.content', '<p>碗内刻划莲瓣纹，釉色如玉。</p>', '<p>Lotus petals incised inside, a glaze like jade.</p>'),
 ('place.6367.title', '丝绸残片', 'Silk Fragment'),
 ('place.6367.intro', '<p>织有菱形纹的丝织品残片。</p>', '<p>A piece of silk woven with lozenges.</p>'),
 ('place.6367.content', '<p>残片经纬细密，可见当时的织造水平。</p>', '<p>Its fine weave shows the weaving skill of its time.</p>'),
 ('place.6370.title', '刺绣香囊', 'Embroidered Sachet'),
 ('place.6370.intro', '<p>绣有花鸟的小香囊。</p>', '<p>A small sachet embroidered with flowers and birds.</p>'),
 ('place.6370.content', '<p>香囊用彩色丝线绣成，配色明快。</p>', '<p>Embroidered with coloured silk in bright tones.</p>'),
 ('map.21.floor', '一层展厅', 'Floor 1'),
 ('map.22.floor', '二层展厅', 'Floor 2'),
 ('file.700.title', '博物馆介绍', 'About the museum'),
 ('file.701.title', '青铜鼎讲解', 'Bronze Ding, audio guide'),
 ('file.702.title', '青铜剑讲解', 'Bronze Sword, audio guide'),
 ('file.703.title', '玉璧讲解', 'Jade Bi Disc, audio guide'),
 ('file.704.title', '原始青瓷罐讲解', 'Early Celadon Jar, audio guide'),
 ('file.705.title', '青瓷碗讲解', 'Celadon Bowl, audio guide'),
 ('file.706.title', '刺绣香囊讲解', 'Embroidered Sachet, audio guide'),
 ('message.1.title', '新展预告：青瓷特展', 'Coming soon: celadon exhibition'),
 ('message.1.text', '<p>青瓷特展将于下月在二层展厅开幕。</p>', '<p>The celadon exhibition opens next month on floor 2.</p>'),
 ('message.2.title', '国际博物馆日免费开放', 'Free entry on International Museum Day'),
 ('message.2.text', '<p>5月18日全天免费开放，欢迎参观。</p>', '<p>Free entry all day on 18 May.</p>'),
 ('message.3.title', '春季开放时间调整', 'Spring opening hours'),
 ('message.3.text', '<p>3月起每日9:00至17:00开放，周一闭馆。</p>', '<p>From March open 9:00 to 17:00, closed on Mondays.</p>'),
 ('message.4.title', '临时闭馆通知', 'Temporary closure'),
 ('message.4.text', '<p>因设备检修，6月3日闭馆一天。</p>', '<p>Closed on 3 June for maintenance.</p>'),
 ('question.1', '鼎在古代主要用作什么？', 'What was a ding mainly used for?'),
 ('question.1.a', '烹煮和盛放祭品的礼器', 'A ritual vessel for cooking and offerings'),
 ('question.1.b', '兵器', 'A weapon'),
 ('question.1.c', '乐器', 'A musical instrument'),
 ('question.1.d', '农具', 'A farming tool'),
 ('question.2', '玉琮的形状通常是？', 'What shape is a jade cong?'),
 ('question.2.a', '圆形薄片', 'A thin round disc'),
 ('question.2.b', '外方内圆的柱体', 'A tube, square outside and round inside'),
 ('question.2.c', '三足圆腹', 'Three legs and a round belly'),
 ('question.2.d', '细长条形', 'A long thin bar'),
 ('question.3', '青瓷的釉色通常是？', 'What colour is a celadon glaze?'),
 ('question.3.a', '蓝白色', 'Blue and white'),
 ('question.3.b', '红色', 'Red'),
 ('question.3.c', '青绿色', 'Green'),
 ('question.3.d', '黑色', 'Black'),
 ('question.4', '丝绸是用什么纤维织成的？', 'What fibre is silk woven from?'),
 ('question.4.a', '棉', 'Cotton'),
 ('question.4.b', '麻', 'Hemp'),
 ('question.4.c', '羊毛', 'Wool'),
 ('question.4.d', '蚕丝', 'Silkworm silk');
