/*
 * Acts as the Room open-helper delegate for a five-table schema. It creates and drops the tables,
 * passes create, open and destructive-migration events on to the callbacks held by the database
 * object, and checks that each table on disk has the expected columns. RoomOpenHelper drives these
 * calls; the delegate keeps no state besides the database reference and the version handed to its
 * superclass. The SQL in createAllTables and the column maps in onValidateSchema must describe the
 * same tables, or validation fails.
 */
package cn.rensatix.app;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import cn.cymenia.app.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabaseDelegate extends RoomOpenHelper.Delegate {
    /**
     * Database object whose static accessors supply the registered callbacks; onOpen also hands it
     * each opened database.
     */
    public final AppDatabase_Impl appDatabase;

    /**
     * The version is passed to the superclass, which keeps it as this schema's version number.
     */
    public AppDatabaseDelegate(AppDatabase_Impl appDatabase, int version) {
        super(version);
        this.appDatabase = appDatabase;
    }

    /**
     * Each table uses CREATE TABLE IF NOT EXISTS, so a table that already exists is kept with its
     * rows and whatever columns it has. Only the room_master_table row is rewritten on every run,
     * through INSERT OR REPLACE on a fixed id.
     */
    public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the AUTOINCREMENT key and comes last here, while every other search_record column
        // is NOT NULL; onValidateSchema expects exactly these seven columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`mobile` TEXT NOT NULL, `recordValue` TEXT NOT NULL, `recordId` INTEGER NOT NULL, `recordTime` INTEGER NOT NULL, `recordType` TEXT NOT NULL, `recordNotes` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Only id and type are NOT NULL; the other five columns accept NULL, which the validation
        // map mirrors with a notNull flag of false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_popup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `title` TEXT, `picture` TEXT, `linkUrl` TEXT, `description` TEXT, `action` INTEGER)");
        // Every column except id is nullable TEXT; add or remove a column here only together with
        // its entry in onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `html_link` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `memberRights` TEXT, `newcomerGuide` TEXT, `officialAnnouncement` TEXT, `profitIllustration` TEXT, `registerProtocol` TEXT, `serviceRule` TEXT, `orderIllustration` TEXT, `withdrawIllustration` TEXT, `recommendInstruction` TEXT, `commonQuestion` TEXT, `aboutUs` TEXT, `cooperation` TEXT, `service` TEXT, `follow` TEXT, `integralMall` TEXT, `payGift` TEXT, `privacyProtocol` TEXT, `invite` TEXT, `crossBorderProtocol` TEXT, `activityIncomePage` TEXT, `sign` TEXT, `unreadMsgCount` TEXT, `quan365Refer` TEXT, `kfcRefer` TEXT, `coupon` TEXT, `credits` TEXT, `voucher` TEXT, `uploadProtocol` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_version` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currentVersionName` TEXT, `description` TEXT, `packageUrl` TEXT, `updateType` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `article_detail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordTime` INTEGER NOT NULL, `blogId` INTEGER NOT NULL, `blogType` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `mediaList` TEXT NOT NULL)");
        // The master table holds the schema identity hash that Room compares on later opens. It is
        // not listed in dropAllTables, so its row survives a drop and is rewritten when
        // createAllTables runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single row, so running this method twice still
        // leaves one hash row, not two.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6fb04e5a8ffa33de9b84fd1c6888d5de')");
    }

    /**
     * Drops the five data tables, then notifies each registered callback through
     * onDestructiveMigration; room_master_table is left in place. DROP TABLE IF EXISTS makes a
     * missing table harmless, so the method can run on a partly built database.
     */
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_record`");
        _db.execSQL("DROP TABLE IF EXISTS `activity_popup`");
        _db.execSQL("DROP TABLE IF EXISTS `html_link`");
        _db.execSQL("DROP TABLE IF EXISTS `app_version`");
        _db.execSQL("DROP TABLE IF EXISTS `article_detail`");
        // A null callback collection means the loop is skipped. Otherwise the size is read once
        // before looping, and each element is cast to RoomDatabase.Callback and called in index
        // order.
        if (AppDatabase_Impl.callbacksForDropCheck(this.appDatabase) != null) {
            int size = AppDatabase_Impl.callbacksForDropCount(this.appDatabase).size();
            for (int _i = 0; _i < size; _i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksForDropLoop(this.appDatabase).get(_i)).onDestructiveMigration(_db);
            }
        }
    }

    /**
     * Runs only the registered callbacks' onCreate, in list order; the tables themselves come from
     * createAllTables, not from here.
     */
    public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.callbacksForCreateCheck(this.appDatabase) != null) {
            int size = AppDatabase_Impl.callbacksForCreateCount(this.appDatabase).size();
            for (int _i = 0; _i < size; _i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksForCreateLoop(this.appDatabase).get(_i)).onCreate(_db);
            }
        }
    }

    /**
     * Both AppDatabase_Impl calls run before any registered callback's onOpen, so callbacks are
     * reached only after the database object has been given _db; moving the loop above them would
     * change that order.
     */
    public void onOpen(SupportSQLiteDatabase _db) {
        AppDatabase_Impl.attachDatabase(this.appDatabase, _db);
        AppDatabase_Impl.initOpenedDatabase(this.appDatabase, _db);
        if (AppDatabase_Impl.callbacksForOpenCheck(this.appDatabase) != null) {
            int size = AppDatabase_Impl.callbacksForOpenCount(this.appDatabase).size();
            for (int _i = 0; _i < size; _i++) {
                ((RoomDatabase.Callback) AppDatabase_Impl.callbacksForOpenLoop(this.appDatabase).get(_i)).onOpen(_db);
            }
        }
    }

    /**
     * Drops Room's FTS sync triggers before any migration step runs.
     */
    public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
    }

    /**
     * Left empty: no step follows migration for this schema.
     */
    public void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    /**
     * Builds the expected TableInfo for each table, reads the actual one with TableInfo.read, and
     * compares the two with equals. Tables are checked in the order search_record, activity_popup,
     * html_link, app_version, article_detail. The first mismatch returns an invalid result naming
     * that table and its bean class, with the expected and found descriptions, and later tables go
     * unchecked. Only when all five match is the result valid, with a null message.
     */
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<>(7);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it), default value and a trailing origin flag, 1 for every column here.
        // For example, mobile is TEXT, NOT NULL, not a key, and has no default.
        _columnsSearchRecord.put("mobile", new TableInfo.Column("mobile", "TEXT", true, 0, null, 1));
        _columnsSearchRecord.put("recordValue", new TableInfo.Column("recordValue", "TEXT", true, 0, null, 1));
        _columnsSearchRecord.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 0, null, 1));
        _columnsSearchRecord.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
        _columnsSearchRecord.put("recordType", new TableInfo.Column("recordType", "TEXT", true, 0, null, 1));
        _columnsSearchRecord.put("recordNotes", new TableInfo.Column("recordNotes", "TEXT", true, 0, null, 1));
        // Primary-key position 1 marks id as the only key column. Columns are compared by name
        // through the map, so id's place in the CREATE statement does not matter.
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Empty sets declare that no foreign keys and no indices are expected on search_record.
        HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<>(0);
        TableInfo _infoSearchRecord = new TableInfo("search_record", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        // TableInfo.read describes the table as it currently is in _db, so the comparison is
        // between the live schema and the expected one.
        TableInfo _existingSearchRecord = TableInfo.read(_db, "search_record");
        if (!_infoSearchRecord.equals(_existingSearchRecord)) {
            // The message joins table name, bean class and both descriptions with newlines;
            // returning here skips every later table.
            return new RoomOpenHelper.ValidationResult(false, "search_record(cn.cymenia.domin.bean.search.UserSearchRecordBean).\n Expected:\n" + _infoSearchRecord + "\n Found:\n" + _existingSearchRecord);
        }
        HashMap<String, TableInfo.Column> _columnsActivityPopup = new HashMap<>(7);
        _columnsActivityPopup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsActivityPopup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsActivityPopup.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsActivityPopup.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        _columnsActivityPopup.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, 1));
        _columnsActivityPopup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        // action is INTEGER but nullable, unlike type; flipping either flag without changing the
        // CREATE statement makes this check fail.
        _columnsActivityPopup.put("action", new TableInfo.Column("action", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysActivityPopup = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesActivityPopup = new HashSet<>(0);
        TableInfo _infoActivityPopup = new TableInfo("activity_popup", _columnsActivityPopup, _foreignKeysActivityPopup, _indicesActivityPopup);
        TableInfo _existingActivityPopup = TableInfo.read(_db, "activity_popup");
        if (!_infoActivityPopup.equals(_existingActivityPopup)) {
            return new RoomOpenHelper.ValidationResult(false, "activity_popup(cn.cymenia.domin.bean.common.PopupBean).\n Expected:\n" + _infoActivityPopup + "\n Found:\n" + _existingActivityPopup);
        }
        // Capacity 29 equals the column count, id plus twenty-eight TEXT columns, so the map fills
        // without resizing.
        HashMap<String, TableInfo.Column> _columnsHtmlLink = new HashMap<>(29);
        _columnsHtmlLink.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHtmlLink.put("memberRights", new TableInfo.Column("memberRights", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("newcomerGuide", new TableInfo.Column("newcomerGuide", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("officialAnnouncement", new TableInfo.Column("officialAnnouncement", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("profitIllustration", new TableInfo.Column("profitIllustration", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("registerProtocol", new TableInfo.Column("registerProtocol", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("serviceRule", new TableInfo.Column("serviceRule", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("orderIllustration", new TableInfo.Column("orderIllustration", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("withdrawIllustration", new TableInfo.Column("withdrawIllustration", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("recommendInstruction", new TableInfo.Column("recommendInstruction", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("commonQuestion", new TableInfo.Column("commonQuestion", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("aboutUs", new TableInfo.Column("aboutUs", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("cooperation", new TableInfo.Column("cooperation", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("service", new TableInfo.Column("service", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("follow", new TableInfo.Column("follow", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("integralMall", new TableInfo.Column("integralMall", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("payGift", new TableInfo.Column("payGift", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("privacyProtocol", new TableInfo.Column("privacyProtocol", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("invite", new TableInfo.Column("invite", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("crossBorderProtocol", new TableInfo.Column("crossBorderProtocol", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("activityIncomePage", new TableInfo.Column("activityIncomePage", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("unreadMsgCount", new TableInfo.Column("unreadMsgCount", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("quan365Refer", new TableInfo.Column("quan365Refer", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("kfcRefer", new TableInfo.Column("kfcRefer", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("coupon", new TableInfo.Column("coupon", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("credits", new TableInfo.Column("credits", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("voucher", new TableInfo.Column("voucher", "TEXT", false, 0, null, 1));
        _columnsHtmlLink.put("uploadProtocol", new TableInfo.Column("uploadProtocol", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysHtmlLink = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesHtmlLink = new HashSet<>(0);
        TableInfo _infoHtmlLink = new TableInfo("html_link", _columnsHtmlLink, _foreignKeysHtmlLink, _indicesHtmlLink);
        TableInfo _existingHtmlLink = TableInfo.read(_db, "html_link");
        if (!_infoHtmlLink.equals(_existingHtmlLink)) {
            return new RoomOpenHelper.ValidationResult(false, "html_link(cn.cymenia.domin.bean.common.HtmlLinkBean).\n Expected:\n" + _infoHtmlLink + "\n Found:\n" + _existingHtmlLink);
        }
        // app_version has five columns: id plus four nullable ones, with updateType the only
        // INTEGER among them.
        HashMap<String, TableInfo.Column> _columnsAppVersion = new HashMap<>(5);
        _columnsAppVersion.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppVersion.put("currentVersionName", new TableInfo.Column("currentVersionName", "TEXT", false, 0, null, 1));
        _columnsAppVersion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAppVersion.put("packageUrl", new TableInfo.Column("packageUrl", "TEXT", false, 0, null, 1));
        _columnsAppVersion.put("updateType", new TableInfo.Column("updateType", "INTEGER", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysAppVersion = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesAppVersion = new HashSet<>(0);
        TableInfo _infoAppVersion = new TableInfo("app_version", _columnsAppVersion, _foreignKeysAppVersion, _indicesAppVersion);
        TableInfo _existingAppVersion = TableInfo.read(_db, "app_version");
        if (!_infoAppVersion.equals(_existingAppVersion)) {
            return new RoomOpenHelper.ValidationResult(false, "app_version(cn.cymenia.domin.bean.common.AppVersionBean).\n Expected:\n" + _infoAppVersion + "\n Found:\n" + _existingAppVersion);
        }
        // Like search_record, article_detail has every column NOT NULL, including the TEXT
        // mediaList.
        HashMap<String, TableInfo.Column> _columnsArticleDetail = new HashMap<>(7);
        _columnsArticleDetail.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsArticleDetail.put("recordTime", new TableInfo.Column("recordTime", "INTEGER", true, 0, null, 1));
        _columnsArticleDetail.put("blogId", new TableInfo.Column("blogId", "INTEGER", true, 0, null, 1));
        _columnsArticleDetail.put("blogType", new TableInfo.Column("blogType", "INTEGER", true, 0, null, 1));
        _columnsArticleDetail.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsArticleDetail.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsArticleDetail.put("mediaList", new TableInfo.Column("mediaList", "TEXT", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysArticleDetail = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesArticleDetail = new HashSet<>(0);
        TableInfo _infoArticleDetail = new TableInfo("article_detail", _columnsArticleDetail, _foreignKeysArticleDetail, _indicesArticleDetail);
        TableInfo _existingArticleDetail = TableInfo.read(_db, "article_detail");
        if (!_infoArticleDetail.equals(_existingArticleDetail)) {
            return new RoomOpenHelper.ValidationResult(false, "article_detail(cn.cymenia.domin.bean.circle.ArticleDetailRecordBean).\n Expected:\n" + _infoArticleDetail + "\n Found:\n" + _existingArticleDetail);
        }
        // Reached only when all five comparisons succeed; a valid result carries a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
