/*
 * Holds the app's SQLite connection in static fields. open() creates the tables from SCHEMA the
 * first time the database file is made, keeps the writable handle in db and sets instanse. The
 * methods on instanse wrap replace, delete and update and turn their row counts into booleans.
 * Readers use db directly and writers go through instanse, so both are null until open has run.
 */
package com.valreza.ringsurvey.capi.components.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: opened once by App, written through instanse, read through db.
 */
public class DBOperation {
    /**
     * Null until open runs. Every reader and writer shares this one handle.
     */
    public static SQLiteDatabase db;
    public static DBOperation instanse;

    private static final String DB_NAME = "ringsurvey.db";
    private static final int DB_VERSION = 1;

    /**
     * Executed in order only when the database file does not exist yet, so existing databases
     * never see edits to this list. rs_knowledge is keyed on id plus user_id, so each user keeps a
     * separate copy of an entry. rs_sample is keyed on guid, user and survey.
     */
    private static final String[] SCHEMA = {
            "create table rs_knowledge (id integer, title text, context_text text, context text,"
                    + " type integer, status integer, publish_time integer, publish_by text,"
                    + " user_id integer, primary key (id, user_id))",
            "create table rs_sample_contacts (sample_contact_guid text primary key, sample_guid text,"
                    + " sample_contact_name text, sample_contact_phone text, sample_contact_department text,"
                    + " sample_contact_job_title text, sample_contact_address text, create_time integer,"
                    + " user_id integer, survey_id integer, is_upload integer)",
            "create table rs_sample_contact_record (sample_contact_record_guid text primary key,"
                    + " sample_guid text, sample_contact_record_status integer,"
                    + " sample_contact_record_detail_status integer, sample_contact_record_time integer,"
                    + " sample_contact_record_type integer, sample_contact_remark text,"
                    + " sample_contact_record_main_type integer, create_time integer, user_id integer,"
                    + " survey_id integer, is_upload integer)",
            // the properties that SAMPLE_PROPERTY names by column
            "create table rs_sample (sample_guid text, user_id integer, survey_id integer, name text,"
                    + " mobile text, address text, primary key (sample_guid, user_id, survey_id))",
            "create table rs_response_question_file (file_name text primary key, user_id integer,"
                    + " survey_id integer, response_id text, qid text, file_type text, create_time integer)"
    };

    public static void open(Context context) {
        // getWritableDatabase creates or opens the file right away on the calling thread, and runs
        // onCreate when the file is new.
        db = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase database) {
                for (String table : SCHEMA) {
                    database.execSQL(table);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        // Set after db, so a non-null instanse means db is already open.
        instanse = new DBOperation();
    }

    /** Inserts the row, or replaces the row with the same key; whether it was written. */
    public boolean replaceTableData(String table, ContentValues cv) {
        // SQLite REPLACE deletes any row that clashes on a primary or unique key and then inserts,
        // so columns missing from cv end up null rather than keeping their old values. A return of
        // -1 means the insert failed.
        return db.replace(table, null, cv) != -1;
    }

    /** Whether any row was deleted. */
    public boolean deleteTableData(String table, String where, String[] args) {
        // A null where deletes every row. Matching no rows returns false.
        return db.delete(table, where, args) > 0;
    }

    /** Whether any row was updated. */
    public boolean updateTableData(String table, String where, String[] args, ContentValues cv) {
        // Returns false when no row matched, even though no error occurred.
        return db.update(table, cv, where, args) > 0;
    }
}
