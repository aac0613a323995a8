/*
 * Holds table names, column names and column positions for an image and HTTP cache database
 * (imageCache.db) and a contact and card cache database (ZrpCache.db), plus names for an industry
 * database. A static block runs once when the class is first loaded. It assembles CREATE TABLE and
 * CREATE INDEX statements from the same name constants into shared StringBuffers, so the SQL and
 * any code that reads columns by these names agree on spelling. The *_INDEX integers give each
 * column's position in the order its table is created, for reading rows by index. Everything is
 * static, so no instance is needed.
 */
package com.jalrorex.app.engine.image;

public class DbConstants {

	/**
	 * Appended once at the end of every statement built in the static block; being private, it
	 * reaches callers only inside the finished SQL text.
	 */
	private static final String TERMINATOR = ";";
	/**
	 * Column name appended last, as varchar(10), to every ZrpCache table built below except
	 * _phoneCategory; the image and HTTP cache tables do not get it. Rows of those tables can
	 * therefore be filtered on this one shared column name.
	 */
	public static final String THE_USER_BELONG_TO = "theUserBelongTo";

	/**
	 * Version number paired with DB_NAME; the static block builds one schema for it and no ALTER
	 * statements.
	 */
	public static final int DB_VERSION = 1;
	public static final String DB_NAME = "imageCache.db";

	/**
	 * Image cache table; its CREATE statement and two indexes are assembled in the static block
	 * from the column constants that follow.
	 */
	public static final String IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME = "image_sdcard_cache";
	public static final String IMAGE_SDCARD_CACHE_TABLE_ID = "_id";
	public static final String IMAGE_SDCARD_CACHE_TABLE_TAG = "tag";
	public static final String IMAGE_SDCARD_CACHE_TABLE_URL = "url";
	public static final String IMAGE_SDCARD_CACHE_TABLE_PATH = "path";
	/**
	 * The time and counter columns of this table are declared integer, unlike the varchar time
	 * columns of the ZrpCache tables.
	 */
	public static final String IMAGE_SDCARD_CACHE_TABLE_ENTER_TIME = "enter_time";
	public static final String IMAGE_SDCARD_CACHE_TABLE_LAST_USED_TIME = "last_used_time";
	public static final String IMAGE_SDCARD_CACHE_TABLE_USED_COUNT = "used_count";
	public static final String IMAGE_SDCARD_CACHE_TABLE_PRIORITY = "priority";
	public static final String IMAGE_SDCARD_CACHE_TABLE_IS_EXPIRED = "is_expired";
	public static final String IMAGE_SDCARD_CACHE_TABLE_IS_FOREVER = "is_forever";

	/**
	 * Zero-based positions of each column in the CREATE order below, for reading a row fetched
	 * with all columns in table order, such as SELECT *. Example: url is created third, after _id
	 * and tag, so its index is 2. Adding, removing or reordering a column in the CREATE statement
	 * shifts every later position and has to be mirrored here.
	 */
	public static final int IMAGE_SDCARD_CACHE_TABLE_ID_INDEX = 0;
	public static final int IMAGE_SDCARD_CACHE_TABLE_TAG_INDEX = 1;
	public static final int IMAGE_SDCARD_CACHE_TABLE_URL_INDEX = 2;
	public static final int IMAGE_SDCARD_CACHE_TABLE_PATH_INDEX = 3;
	public static final int IMAGE_SDCARD_CACHE_TABLE_ENTER_TIME_INDEX = 4;
	public static final int IMAGE_SDCARD_CACHE_TABLE_LAST_USED_TIME_INDEX = 5;
	public static final int IMAGE_SDCARD_CACHE_TABLE_USED_COUNT_INDEX = 6;
	public static final int IMAGE_SDCARD_CACHE_TABLE_PRIORITY_INDEX = 7;
	public static final int IMAGE_SDCARD_CACHE_TABLE_IS_EXPIRED_INDEX = 8;
	public static final int IMAGE_SDCARD_CACHE_TABLE_IS_FOREVER_INDEX = 9;

	/**
	 * Names of the two non-unique indexes on tag and url; both CREATE INDEX statements go into the
	 * single buffer CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.
	 */
	public static final String IMAGE_SDCARD_CACHE_TABLE_INDEX_TAG = "image_sdcard_cache_table_index_tag";
	public static final String IMAGE_SDCARD_CACHE_TABLE_INDEX_URL = "image_sdcard_cache_table_index_url";

	/**
	 * HTTP cache table, limited to one row per url by the unique index built in the static block.
	 */
	public static final String HTTP_CACHE_TABLE_TABLE_NAME = "http_cache";
	public static final String HTTP_CACHE_TABLE_ID = "_id";
	public static final String HTTP_CACHE_TABLE_URL = "url";
	public static final String HTTP_CACHE_TABLE_RESPONSE = "response";
	public static final String HTTP_CACHE_TABLE_EXPIRES = "expires";
	/**
	 * The constant's name says create time, but the column created in SQL is gmt_create.
	 */
	public static final String HTTP_CACHE_TABLE_CREATE_TIME = "gmt_create";
	public static final String HTTP_CACHE_TABLE_TYPE = "type";

	/**
	 * Same scheme as the image indexes: positions follow CREATE order from _id at 0 to type at 5,
	 * so response, the third column, is 2.
	 */
	public static final int HTTP_CACHE_TABLE_ID_INDEX = 0;
	public static final int HTTP_CACHE_TABLE_URL_INDEX = 1;
	public static final int HTTP_CACHE_TABLE_RESPONSE_INDEX = 2;
	public static final int HTTP_CACHE_TABLE_EXPIRES_INDEX = 3;
	public static final int HTTP_CACHE_TABLE_CREATE_TIME_INDEX = 4;
	public static final int HTTP_CACHE_TABLE_TYPE_INDEX = 5;

	public static final String HTTP_CACHE_TABLE_INDEX_TYPE = "http_cache_table_index_type";
	/**
	 * Unique index on url: a second row with the same url is rejected with a constraint error
	 * unless the insert asks for a conflict action such as replace.
	 */
	public static final String HTTP_CACHE_TABLE_UNIQUE_INDEX_URL = "http_cache_table_unique_index_url";

	/**
	 * Filled by the static block. final fixes only the reference: the text stays appendable, so
	 * anything appended later becomes part of the statement every caller reads. These fields must
	 * be declared above the static block, which appends to them by simple name; Java rejects such
	 * a forward reference from an initializer placed earlier.
	 */
	public static final StringBuffer CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL = new StringBuffer();
	/**
	 * Holds two CREATE INDEX statements, on tag and on url, joined in one string, each ending with
	 * the terminator.
	 */
	public static final StringBuffer CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL = new StringBuffer();

	public static final StringBuffer CREATE_HTTP_CACHE_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_HTTP_CACHE_TABLE_INDEX_SQL = new StringBuffer();
	/**
	 * Built apart from CREATE_HTTP_CACHE_TABLE_INDEX_SQL, so the unique url index and the type
	 * index are two separate statements to run.
	 */
	public static final StringBuffer CREATE_HTTP_CACHE_TABLE_UNIQUE_INDEX = new StringBuffer();

	//缓存通讯录分组数据库
	public static final String CACHE_DB_NAME = "ZrpCache.db";
	public static final int CACHE_DB_VERISON = 1;
	/**
	 * Group table: local_groupId is the autoincrement key assigned locally, while groupId is a
	 * plain integer column with no NOT NULL, so a group row can be inserted before it has a
	 * groupId value.
	 */
	public static final String CACHE_DB_GROUP_TABLE_NAME = "_group";
	public static final String CACHE_DB_GROUP_GROUPID = "groupId";
	public static final String CACHE_DB_GROUP_GROUPID_LOCAL = "local_groupId";
	public static final String CACHE_DB_GROUP_PARENTID = "parentId";
	public static final String CACHE_DB_GROUP_NAME = "name";
	public static final String CACHE_DB_GROUP_CREATETIME = "createTime";
	public static final String CACHE_DB_GROUP_TYPE = "type";
	public static final String CACHE_DB_GROUP_ISDEFAULT = "isDefault";
	/**
	 * Three flag columns are created as short with defaults: update and add start at 0, delete
	 * starts at 1, so a row inserted without these columns reads 0, 0 and 1.
	 */
	public static final String CACHE_DB_GROUP_ISUPDATE = "isGroupUpdate";
	public static final String CACHE_DB_GROUP_ISADD = "isGroupAdd";
	public static final String CACHE_DB_GROUP_ISDELETE = "isGroupDelete";
	
	/**
	 * Linkman table keyed by autoincrement local_id. It refers to a group through both groupId and
	 * local_groupId, which share their column names with the group table, so a join between the
	 * two has to qualify them by table.
	 */
	public static final String CACHE_DB_LINKMAN_TABLE_NAME = "_linkman";
	public static final String CACHE_DB_LINKMAN_LINKMANID = "id";
	public static final String CACHE_DB_LINKMAN_LINKMANID_LOCAL = "local_id";
	public static final String CACHE_DB_LINKMAN_GROUPID = "groupId";
	public static final String CACHE_DB_LINKMAN_GROUPID_LOCAL = "local_groupId";
	public static final String CACHE_DB_LINKMAN_NAME = "linkmanName";
	public static final String CACHE_DB_LINKMAN_PHONE = "linkmanPhone";
	public static final String CACHE_DB_LINKMAN_COMPANY = "linkmanCompany";
	public static final String CACHE_DB_LINKMAN_ISUPDATE = "isLinkmanUpdate";
	public static final String CACHE_DB_LINKMAN_ISADD = "isLinkmanAdd";
	public static final String CACHE_DB_LINKMAN_ISDELETE = "isLinkmanDelete";
	public static final String CACHE_DB_LINKMAN_TOMEMBER_TOMEMBERID = "toMemberId";
	public static final String CACHE_DB_LINKMAN_TOMEMBER_USERNAME = "userName";
	public static final String CACHE_DB_LINKMAN_TOMEMBER_GENDER = "gender";
	/**
	 * Created as short default 0, so rows inserted without it read 0.
	 */
	public static final String CACHE_DB_LINKMAN_ISBLACKMAN = "isblackman";
	
	
	/**
	 * Message table whose id is integer primary key without autoincrement. In SQLite that aliases
	 * the rowid: an insert may supply the id, and one without it gets one more than the current
	 * largest, which can reuse an id freed by deleting the top row.
	 */
	public static final String CACHE_DB_MESSAGE_TABLE_NAME = "_message";
	public static final String CACHE_DB_MESSAGE_ID = "id";
	public static final String CACHE_DB_MESSAGE_CONTENT = "content";
	public static final String CACHE_DB_MESSAGE_STATUS = "status";
	public static final String CACHE_DB_MESSAGE_GENDER = "gender";
	public static final String CACHE_DB_MESSAGE_CATEGORY = "category";
	public static final String CACHE_DB_MESSAGE_ISSYSTEM = "isSystem";
	public static final String CACHE_DB_MESSAGE_CREATETIME = "createTime";
	public static final String CACHE_DB_MESSAGE_UPDATETIME= "updateTime";
	
	/**
	 * Card basic info, keyed by autoincrement local_id with the other id as a plain integer
	 * column; updateTime and createTime are varchar(10) text, not integers.
	 */
	public static final String CACHE_DB_CARD_BASIC_INFO_TABLE_NAME = "_cardBasicInfo";
	public static final String CACHE_DB_CARD_BASIC_INFO_ID = "id";
	public static final String CACHE_DB_CARD_BASIC_INFO_LOCAL_ID = "local_id";
	public static final String CACHE_DB_CARD_BASIC_INFO_USERNAME = "user_name";
	public static final String CACHE_DB_CARD_BASIC_INFO_NAME = "name";
	public static final String CACHE_DB_CARD_BASIC_INFO_UPDATETIME = "updateTime";
	public static final String CACHE_DB_CARD_BASIC_INFO_CREATETIME= "createTime";
	
	/**
	 * Position table keyed by local_cardid as integer primary key without autoincrement, so at
	 * most one position row exists per local_cardid value; a second insert with the same value
	 * fails unless a conflict action is given.
	 */
	public static final String CACHE_DB_CARD_POSITION_TABLE_NAME = "_position";
	public static final String CACHE_DB_CARD_POSITION_CARDID = "id";
	public static final String CACHE_DB_CARD_POSITION_LCOAL_CARDID = "local_cardid";
	public static final String CACHE_DB_CARD_POSITION_USERNAME = "user_name";
	public static final String CACHE_DB_CARD_POSITION_INDUSTRY = "industry";
	public static final String CACHE_DB_CARD_POSITION_COMPANYNAME = "companyName";
	public static final String CACHE_DB_CARD_POSITION_DEPARTMENTS = "departments";
	public static final String CACHE_DB_CARD_POSITION_POSITIONS = "positions";
	public static final String CACHE_DB_CARD_POSITION_TITLES = "titles";
	public static final String CACHE_DB_CARD_POSITION_URL = "url";
	public static final String CACHE_DB_CARD_POSITION_LOGO = "logo";
	
	/**
	 * Expand info keyed by autoincrement local_id; age is the only integer column besides the two
	 * ids.
	 */
	public static final String CACHE_DB_CARD_EXPAND_TABLE_NAME = "_expandinfo";
	public static final String CACHE_DB_CARD_EXPAND_LOCAL_ID = "local_id";
	public static final String CACHE_DB_CARD_EXPAND_ID = "id";
	public static final String CACHE_DB_CARD_EXPAND_AGE = "age";
	public static final String CACHE_DB_CARD_EXPAND_USERNAME = "user_name";
	public static final String CACHE_DB_CARD_EXPAND_RANK = "rank";
	public static final String CACHE_DB_CARD_EXPAND_HOBBY = "hobby";
	public static final String CACHE_DB_CARD_EXPAND_BELIEF = "belief";
	public static final String CACHE_DB_CARD_EXPAND_STUDYPROCESS = "studyProcess";
	public static final String CACHE_DB_CARD_EXPAND_JOBPROCESS = "jobProcess";
	
	/**
	 * Custom table: autoincrement local_id, with both cardId and local_cardId and both imgPath and
	 * local_imgPath kept side by side; fontSize is created as float.
	 */
	public static final String CACHE_CARD_CUSTOM_TABLE_NAME = "_custom";
	public static final String CACHE_CARD_CUSTOM_LOCAL_ID = "local_id";
	public static final String CACHE_CARD_CUSTOM_ID = "id";
	public static final String CACHE_CARD_CUSTOM_CARDID = "cardId";
	public static final String CACHE_CARD_CUSTOM_LOCAL_CARDID = "local_cardId";
	public static final String CACHE_CARD_CUSTOM_CONTENT = "content";
	public static final String CACHE_CARD_CUSTOM_CONTENT_SIZE = "fontSize";
	public static final String CACHE_CARD_CUSTOM_IMAGEPATH = "imgPath";
	public static final String CACHE_CARD_CUSTOM_LOCAL_IMAGEPATH = "local_imgPath";
	public static final String CACHE_CARD_CUSTOM_USERNAME = "user_name";
	
	/**
	 * Keyed by local_cardid in the same way as _position, so there is one row per local card id.
	 */
	public static final String CACHE_DB_CARD_EXT_TABLE_NAME = "_cardExt";
	public static final String CACHE_DB_CARD_EXT_LOCAL_CARDID = "local_cardid";
	public static final String CACHE_DB_CARD_EXT_CARDID = "cardId";
	public static final String CACHE_DB_CARD_EXT_USERNAME = "user_name";
	public static final String CACHE_DB_CARD_EXT_QQ = "qq";
	public static final String CACHE_DB_CARD_EXT_EMAILS = "emails";
	public static final String CACHE_DB_CARD_EXT_WEIBO = "weibo";
	public static final String CACHE_DB_CARD_EXT_WEIXIN = "weixin";
	public static final String CACHE_DB_CARD_EXT_FACEBOOK = "facebook";
	public static final String CACHE_DB_CARD_EXT_TWITER = "twiter";
	public static final String CACHE_DB_CARD_EXT_ADDRESS = "address";
	
	/**
	 * Many phone rows can point at one card through local_cardId and cardId, since neither column
	 * is unique; the entity column holds one of the two constants below.
	 */
	public static final String CACHE_DB_CARD_PHONES_TABLE_NAME = "_cardPhones";
	public static final String CACHE_DB_CARD_PHONES_LOCAL_ID = "local_id";
	public static final String CACHE_DB_CARD_PHONES_ID = "id";
	public static final String CACHE_DB_CARD_PHONES_LOCAL_CARDID = "local_cardId";
	public static final String CACHE_DB_CARD_PHONES_CARDID = "cardId";
	public static final String CACHE_DB_CARD_PHONES_PHONE = "phone";
	public static final String CACHE_DB_CARD_PHONES_CATEGORYID = "categoryId";
	public static final String CACHE_DB_CARD_PHONES_CATEGORYNAME = "categoryName";
	public static final String CACHE_DB_CARD_PHONES_ENTITY = "entity";
	/**
	 * Values for the entity column, which is varchar(10), so they are stored and compared as the
	 * text 0 and 1 rather than as numbers.
	 */
	public static final String entity_BasicInfo = "0";
	public static final String entity_ExtInfo = "1";
	
	/**
	 * Phone category table; id is integer primary key without autoincrement.
	 */
	public static final String CACHE_PHONE_CATEGORY_TABLE_NAME = "_phoneCategory";
	public static final String CACHE_PHONE_CATEGORY_ID = "id";
	public static final String CACHE_PHONE_CATEGORY_NAME = "name";
	public static final String CACHE_PHONE_CATEGORY_REG = "reg";
	
	/**
	 * Alert table keyed by local_id as integer primary key; date and time are separate varchar(10)
	 * columns and state is short.
	 */
	public static final String CACHE_ALERT_TABLE_NAME = "_alert";
	public static final String CACHE_ALERT_LOCAL_ID = "local_id";
	public static final String CACHE_ALERT_CONTENT = "content";
	public static final String CACHE_ALERT_DATE = "date";
	public static final String CACHE_ALERT_TIME = "time";
	public static final String CACHE_ALERT_USERNAME = "user_name";
	public static final String CACHE_ALERT_STATE = "state";

	/**
	 * Names for a separate database file with _rough and _detail tables; the static block builds
	 * no statements for it.
	 */
	public static final String CACHE_INDUSTRY_DB_NAME = "db_industry.db";
	public static final String CACHE_INDUSTRY_ROUGH_TABLE_NAME = "_rough";
	public static final String CACHE_INDUSTRY_ROUGH_ID = "rough_id";
	public static final String CACHE_INDUSTRY_ROUGH_NAME = "rough_name";
	public static final String CACHE_INDUSTRY_DETAIL_TABLE_NAME = "_detail";
	public static final String CACHE_INDUSTRY_DETAIL_ID = "detail_id";
	public static final String CACHE_INDUSTRY_DETAIL_NAME = "detail_name";

	/**
	 * Each buffer receives one CREATE TABLE statement for a ZrpCache table in the static block,
	 * ending with the terminator.
	 */
	public static final StringBuffer CREATE_CACHE_GROUP_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_LINKMAN_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_MESSAGE_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_CARD_BASIC_INFO_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_CARD_POSITION_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_CARD_EXT_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_CARD_CUSTOM_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_CARD_EXPAND_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_CARD_PHONES_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_PHONE_CATEGORY_TABLE_SQL = new StringBuffer();
	public static final StringBuffer CREATE_CACHE_ALERT_TABLE_SQL = new StringBuffer();

	static {
		
		// Columns are appended in exactly the order the image *_INDEX constants assume; each
		// fragment ends with a comma except the last, which closes the parenthesis.
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append("CREATE TABLE ").append(IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME);
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(" (").append(IMAGE_SDCARD_CACHE_TABLE_ID).append(" integer primary key autoincrement,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_TAG).append(" text,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_URL).append(" text,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_PATH).append(" text,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_ENTER_TIME).append(" integer,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_LAST_USED_TIME).append(" integer,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_USED_COUNT).append(" integer,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_PRIORITY).append(" integer,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_IS_EXPIRED).append(" integer,");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(IMAGE_SDCARD_CACHE_TABLE_IS_FOREVER).append(" integer)");
		CREATE_IMAGE_SDCARD_CACHE_TABLE_SQL.append(TERMINATOR);

		// Produces CREATE INDEX image_sdcard_cache_table_index_tag ON image_sdcard_cache(tag); and
		// the url index is appended right after it in the same buffer.
		CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.append("CREATE INDEX ").append(IMAGE_SDCARD_CACHE_TABLE_INDEX_TAG);
		CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.append(" ON ").append(IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME);
		CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.append("(").append(IMAGE_SDCARD_CACHE_TABLE_TAG).append(")").append(TERMINATOR);
		// Appended directly after the first terminator with no separator, so the buffer holds two
		// statements back to back.
		CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.append("CREATE INDEX ").append(IMAGE_SDCARD_CACHE_TABLE_INDEX_URL);
		CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.append(" ON ").append(IMAGE_SDCARD_CACHE_TABLE_TABLE_NAME);
		CREATE_IMAGE_SDCARD_CACHE_TABLE_INDEX_SQL.append("(").append(IMAGE_SDCARD_CACHE_TABLE_URL).append(")").append(TERMINATOR);

		// Column order here is _id, url, response, expires, gmt_create, type, matching the HTTP
		// *_INDEX constants.
		CREATE_HTTP_CACHE_TABLE_SQL.append("CREATE TABLE ").append(HTTP_CACHE_TABLE_TABLE_NAME);
		CREATE_HTTP_CACHE_TABLE_SQL.append(" (").append(HTTP_CACHE_TABLE_ID).append(" integer primary key autoincrement,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(HTTP_CACHE_TABLE_URL).append(" text,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(HTTP_CACHE_TABLE_RESPONSE).append(" text,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(HTTP_CACHE_TABLE_EXPIRES).append(" integer,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(HTTP_CACHE_TABLE_CREATE_TIME).append(" integer,");
		CREATE_HTTP_CACHE_TABLE_SQL.append(HTTP_CACHE_TABLE_TYPE).append(" integer)").append(TERMINATOR);

		// Produces CREATE UNIQUE INDEX http_cache_table_unique_index_url ON http_cache(url); an
		// index needs its table to exist, so this runs after CREATE_HTTP_CACHE_TABLE_SQL.
		CREATE_HTTP_CACHE_TABLE_UNIQUE_INDEX.append("CREATE UNIQUE INDEX ").append(HTTP_CACHE_TABLE_UNIQUE_INDEX_URL);
		CREATE_HTTP_CACHE_TABLE_UNIQUE_INDEX.append(" ON ").append(HTTP_CACHE_TABLE_TABLE_NAME);
		CREATE_HTTP_CACHE_TABLE_UNIQUE_INDEX.append("(").append(HTTP_CACHE_TABLE_URL).append(")").append(TERMINATOR);

		// Non-unique index on type; like the url index, it depends on the http_cache table already
		// existing.
		CREATE_HTTP_CACHE_TABLE_INDEX_SQL.append("CREATE INDEX ").append(HTTP_CACHE_TABLE_INDEX_TYPE);
		CREATE_HTTP_CACHE_TABLE_INDEX_SQL.append(" ON ").append(HTTP_CACHE_TABLE_TABLE_NAME);
		CREATE_HTTP_CACHE_TABLE_INDEX_SQL.append("(").append(HTTP_CACHE_TABLE_TYPE).append(")").append(TERMINATOR);

		/*
		 * 创建通讯录数据库表
		 */
		CREATE_CACHE_GROUP_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_GROUP_TABLE_NAME).append(" (")
		.append(CACHE_DB_GROUP_GROUPID_LOCAL).append(" integer  primary key autoincrement,")
		.append(CACHE_DB_GROUP_GROUPID).append(" integer,")
		.append(CACHE_DB_GROUP_PARENTID).append(" integer,")
		.append(CACHE_DB_GROUP_NAME).append(" varchar(20),")
		.append(CACHE_DB_GROUP_CREATETIME).append(" varchar(20),")
		.append(CACHE_DB_GROUP_TYPE).append(" short,")
		.append(CACHE_DB_GROUP_ISDEFAULT).append(" varchar(20),")
		.append(CACHE_DB_GROUP_ISUPDATE).append(" short default 0,")
		.append(CACHE_DB_GROUP_ISADD).append(" short default 0,")
		.append(CACHE_DB_GROUP_ISDELETE).append(" short default 1,")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		// Closes the group statement built above. SQLite maps these declared types to affinities:
		// short falls to NUMERIC, and varchar(n) becomes TEXT with n not enforced, so a
		// 25-character name still fits the varchar(20) name column.
		CREATE_CACHE_GROUP_TABLE_SQL.append(TERMINATOR);

		// Linkman columns in table order: local_id as the key, the ids, three text fields, three
		// flags with defaults 0, 0 and 1, the member fields, isblackman default 0, and the owner
		// column last.
		CREATE_CACHE_LINKMAN_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_LINKMAN_TABLE_NAME).append(" (")
		.append(CACHE_DB_LINKMAN_LINKMANID_LOCAL).append(" integer  primary key autoincrement,")
		.append(CACHE_DB_LINKMAN_LINKMANID).append(" integer,")
		.append(CACHE_DB_LINKMAN_GROUPID).append(" integer,")
		.append(CACHE_DB_LINKMAN_GROUPID_LOCAL).append(" integer,")
		.append(CACHE_DB_LINKMAN_NAME).append(" varchar(20),")
		.append(CACHE_DB_LINKMAN_PHONE).append(" varchar(20),")
		.append(CACHE_DB_LINKMAN_COMPANY).append(" varchar(20),")
		.append(CACHE_DB_LINKMAN_ISUPDATE).append(" short default 0,")
		.append(CACHE_DB_LINKMAN_ISADD).append(" short default 0,")
		.append(CACHE_DB_LINKMAN_ISDELETE).append(" short default 1,")
		.append(CACHE_DB_LINKMAN_TOMEMBER_TOMEMBERID).append(" integer,")
		.append(CACHE_DB_LINKMAN_TOMEMBER_USERNAME).append(" varchar(20),")
		.append(CACHE_DB_LINKMAN_TOMEMBER_GENDER).append(" integer,")
		.append(CACHE_DB_LINKMAN_ISBLACKMAN).append(" short default 0,")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_LINKMAN_TABLE_SQL.append(TERMINATOR);
		
		// The message id takes values supplied by inserts or from the rowid; isSystem is
		// varchar(10), so it holds text rather than a number.
		CREATE_CACHE_MESSAGE_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_MESSAGE_TABLE_NAME).append(" (")
		.append(CACHE_DB_MESSAGE_ID).append(" integer primary key,")
		.append(CACHE_DB_MESSAGE_CONTENT).append(" varchar(40),")
		.append(CACHE_DB_MESSAGE_STATUS).append(" short,")
		.append(CACHE_DB_MESSAGE_GENDER).append(" short,")
		.append(CACHE_DB_MESSAGE_CATEGORY).append(" short,")
		.append(CACHE_DB_MESSAGE_ISSYSTEM).append(" varchar(10),")
		.append(CACHE_DB_MESSAGE_CREATETIME).append(" varchar(20),")
		.append(CACHE_DB_MESSAGE_UPDATETIME).append(" varchar(20),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_MESSAGE_TABLE_SQL.append(TERMINATOR);
		
		// Every text column here is varchar(10), which SQLite neither truncates nor rejects for
		// longer text.
		CREATE_CACHE_CARD_BASIC_INFO_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_CARD_BASIC_INFO_TABLE_NAME).append(" (")
		.append(CACHE_DB_CARD_BASIC_INFO_LOCAL_ID).append(" integer primary key autoincrement,")
		.append(CACHE_DB_CARD_BASIC_INFO_ID).append(" integer,")
		.append(CACHE_DB_CARD_BASIC_INFO_USERNAME).append(" varchar(10),")
		.append(CACHE_DB_CARD_BASIC_INFO_NAME).append(" varchar(10),")
		.append(CACHE_DB_CARD_BASIC_INFO_UPDATETIME).append(" varchar(10),")
		.append(CACHE_DB_CARD_BASIC_INFO_CREATETIME).append(" varchar(10),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_CARD_BASIC_INFO_TABLE_SQL.append(TERMINATOR);
		
		// local_cardid is listed first as the key, and user_name comes near the end, just before
		// the owner column.
		CREATE_CACHE_CARD_POSITION_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_CARD_POSITION_TABLE_NAME).append(" (")
		.append(CACHE_DB_CARD_POSITION_LCOAL_CARDID).append(" integer primary key,")
		.append(CACHE_DB_CARD_POSITION_CARDID).append(" integer,")
		.append(CACHE_DB_CARD_POSITION_INDUSTRY).append(" varchar(10),")
		.append(CACHE_DB_CARD_POSITION_COMPANYNAME).append(" varchar(10),")
		.append(CACHE_DB_CARD_POSITION_DEPARTMENTS).append(" varchar(10),")
		.append(CACHE_DB_CARD_POSITION_POSITIONS).append(" varchar(10),")
		.append(CACHE_DB_CARD_POSITION_TITLES).append(" varchar(10),")
		.append(CACHE_DB_CARD_POSITION_URL).append(" varchar(10),")
		.append(CACHE_DB_CARD_POSITION_LOGO).append(" varchar(20),")
		.append(CACHE_DB_CARD_POSITION_USERNAME).append(" varchar(10),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_CARD_POSITION_TABLE_SQL.append(TERMINATOR);
		
		// Expand columns: the autoincrement key, the other id, integer age, then user_name and six
		// varchar(10) text fields before the owner column.
		CREATE_CACHE_CARD_EXPAND_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_CARD_EXPAND_TABLE_NAME).append(" (")
		.append(CACHE_DB_CARD_EXPAND_LOCAL_ID).append(" integer primary key autoincrement,")
		.append(CACHE_DB_CARD_EXPAND_ID).append(" integer,")
		.append(CACHE_DB_CARD_EXPAND_AGE).append(" integer,")
		.append(CACHE_DB_CARD_EXPAND_USERNAME).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXPAND_RANK).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXPAND_HOBBY).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXPAND_BELIEF).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXPAND_STUDYPROCESS).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXPAND_JOBPROCESS).append(" varchar(10),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_CARD_EXPAND_TABLE_SQL.append(TERMINATOR);
		
		// fontSize declared float gets REAL affinity in SQLite; content is TEXT with no declared
		// length.
		CREATE_CACHE_CARD_CUSTOM_TABLE_SQL.append("CREATE TABLE ").append(CACHE_CARD_CUSTOM_TABLE_NAME).append(" (")
		.append(CACHE_CARD_CUSTOM_LOCAL_ID).append(" integer primary key autoincrement,")
		.append(CACHE_CARD_CUSTOM_ID).append(" integer,")
		.append(CACHE_CARD_CUSTOM_CARDID).append(" integer,")
		.append(CACHE_CARD_CUSTOM_LOCAL_CARDID).append(" integer,")
		.append(CACHE_CARD_CUSTOM_CONTENT).append(" TEXT,")
		.append(CACHE_CARD_CUSTOM_CONTENT_SIZE).append(" float,")
		.append(CACHE_CARD_CUSTOM_IMAGEPATH).append(" varchar(30),")
		.append(CACHE_CARD_CUSTOM_LOCAL_IMAGEPATH).append(" varchar(30),")
		.append(CACHE_CARD_CUSTOM_USERNAME).append(" varchar(10),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_CARD_CUSTOM_TABLE_SQL.append(TERMINATOR);
		
		
		// Keyed by local_cardid, then cardId, user_name and seven contact columns, all
		// varchar(10), with the owner column last.
		CREATE_CACHE_CARD_EXT_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_CARD_EXT_TABLE_NAME).append(" (")
		.append(CACHE_DB_CARD_EXT_LOCAL_CARDID).append(" integer primary key,")
		.append(CACHE_DB_CARD_EXT_CARDID).append(" integer,")
		.append(CACHE_DB_CARD_EXT_USERNAME).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_QQ).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_EMAILS).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_WEIBO).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_WEIXIN).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_FACEBOOK).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_TWITER).append(" varchar(10),")
		.append(CACHE_DB_CARD_EXT_ADDRESS).append(" varchar(10),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_CARD_EXT_TABLE_SQL.append(TERMINATOR);
		
		// phone is varchar(10), yet SQLite keeps longer text unchanged, so an 11-digit number is
		// stored whole. No foreign key is declared, so local_cardId, cardId and categoryId are not
		// checked against any other table.
		CREATE_CACHE_CARD_PHONES_TABLE_SQL.append("CREATE TABLE ").append(CACHE_DB_CARD_PHONES_TABLE_NAME).append(" (")
		.append(CACHE_DB_CARD_PHONES_LOCAL_ID).append(" integer primary key autoincrement,")
		.append(CACHE_DB_CARD_PHONES_ID).append(" integer,")
		.append(CACHE_DB_CARD_PHONES_LOCAL_CARDID).append(" integer,")
		.append(CACHE_DB_CARD_PHONES_CARDID).append(" integer,")
		.append(CACHE_DB_CARD_PHONES_PHONE).append(" varchar(10),")
		.append(CACHE_DB_CARD_PHONES_CATEGORYID).append(" integer,")
		.append(CACHE_DB_CARD_PHONES_CATEGORYNAME).append(" varchar(10),")
		.append(CACHE_DB_CARD_PHONES_ENTITY).append(" varchar(10),")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_CARD_PHONES_TABLE_SQL.append(TERMINATOR);
		
		// Three columns only: the integer key, name and reg, with no theUserBelongTo column.
		CREATE_CACHE_PHONE_CATEGORY_TABLE_SQL.append("CREATE TABLE ").append(CACHE_PHONE_CATEGORY_TABLE_NAME).append(" (")
		.append(CACHE_PHONE_CATEGORY_ID).append(" integer primary key,")
		.append(CACHE_PHONE_CATEGORY_NAME).append(" varchar(10),")
		.append(CACHE_PHONE_CATEGORY_REG).append(" varchar(10)").append(")");
		CREATE_CACHE_PHONE_CATEGORY_TABLE_SQL.append(TERMINATOR);
		
		// No space before the opening parenthesis here; SQLite accepts CREATE TABLE _alert( in
		// this form as well.
		CREATE_CACHE_ALERT_TABLE_SQL.append("CREATE TABLE ").append(CACHE_ALERT_TABLE_NAME).append("(")
		.append(CACHE_ALERT_LOCAL_ID).append(" integer primary key,")
		.append(CACHE_ALERT_CONTENT).append(" varchar(30),")
		.append(CACHE_ALERT_DATE).append(" varchar(10),")
		.append(CACHE_ALERT_TIME).append(" varchar(10),")
		.append(CACHE_ALERT_USERNAME).append(" varchar(10),")
		.append(CACHE_ALERT_STATE).append(" short,")
		.append(THE_USER_BELONG_TO).append(" varchar(10)").append(")");
		CREATE_CACHE_ALERT_TABLE_SQL.append(TERMINATOR);
		
	}
}
