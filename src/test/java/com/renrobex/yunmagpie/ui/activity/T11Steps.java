/*
 * Shared setup helpers for the signature, template and customer tests. approvedSign and
 * companyCertified create data through the same API posts the app uses, then have the test server
 * approve it. contacts registers the Contacts provider under the contacts authority and fills it
 * through the application's ContentResolver, so the app reads those rows through standard
 * ContactsContract URIs. tapChild and tapRow click a RecyclerView row, or a view inside it, and
 * then call idle before returning.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.idle;
import static com.renrobex.yunmagpie.TestSupport.post;
import static com.renrobex.yunmagpie.TestSupport.row;
import static com.renrobex.yunmagpie.TestSupport.server;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Steps the template and customer job tests share: approved signatures, a certified company, device contacts, row taps. */
public final class T11Steps {
    /** A signature the operator has approved; returns its id. */
    public static int approvedSign(String token, String mobile, String name) {
        // The signature is found again by mobile and name to get its server id. The name should
        // therefore be unique for that mobile so that the lookup finds this one.
        post(token, "muban/addsign", "{\"name\":\"" + name + "\"}");
        int id = row("signs", mobile, "name", name).i("sign_id");
        // true approves the signature at once, so lists opened afterwards show it as approved.
        server().reviewSign(id, true, "");
        return id;
    }

    /** Submits a company certification and has the operator approve it. */
    public static void companyCertified(String token, String mobile) {
        // Posts a complete certification form with fixed company fields; callers rely only on it
        // being approved afterwards, not on these values.
        post(token, "userauth/addqyauth", "{\"company_name\":\"星河科技有限公司\",\"short_name\":\"星河\",\"tyshxydm\":\"91310000MA1234567X\","
                + "\"fddbr_name\":\"张三\",\"company_tel\":\"02112345678\",\"company_address\":\"上海\",\"yyzz\":\"uploads/a.jpg\"}");
        // Has the test server approve the certification just submitted for this mobile.
        server().reviewAuth(mobile, false, true, "");
    }

    /** Device contacts stored as the platform does: a raw contact, its name row and one row per phone number. */
    public static void contacts(String[]... nameAndPhones) {
        // The provider is registered before any insert, so the inserts below and the app's later
        // contact queries go to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        for (String[] c : nameAndPhones) {
            // Each array is one contact. An empty raw contact row is inserted and its id is parsed
            // from the returned URI. Element 0 becomes the name row and every later element a
            // phone row; for example, {"A","1","2"} gives one raw contact with one name row and
            // two phone rows.
            long raw = ContentUris.parseId(cr.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
            for (int i = 0; i < c.length; i++) {
                ContentValues v = new ContentValues();
                v.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
                v.put(ContactsContract.Data.MIMETYPE, i == 0 ? StructuredName.CONTENT_ITEM_TYPE : Phone.CONTENT_ITEM_TYPE);
                // Both names and numbers go into data1, the column the views read for display_name
                // and for numbers.
                v.put(ContactsContract.Data.DATA1, c[i]);
                cr.insert(ContactsContract.Data.CONTENT_URI, v);
            }
        }
    }

    /** Stand-in for the platform's contacts provider (Robolectric has none): one contact per raw contact. */
    public static class Contacts extends ContentProvider {
        /**
         * Subquery giving a raw contact's structured-name data1. The enclosing query must alias
         * raw_contacts as r, and the result is null when the contact has no name row.
         */
        private static final String NAME = "(SELECT data1 FROM data n WHERE n.raw_contact_id = r._id AND n.mimetype = '"
                + StructuredName.CONTENT_ITEM_TYPE + "')";
        /**
         * The schema is run statement by statement in onCreate after splitting on semicolons, so
         * no statement may contain a semicolon of its own. The contacts view gives one row per raw
         * contact with display_name and has_phone_number, which is 1 when any phone row exists.
         * data_view exposes every data row with contact_id equal to raw_contact_id, so a contact
         * id and its raw contact id are the same number.
         */
        private static final String VIEWS = "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_name TEXT);"
                + "CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT);"
                + "CREATE VIEW contacts AS SELECT r._id AS _id, " + NAME + " AS display_name, EXISTS (SELECT 1 FROM data p"
                + " WHERE p.raw_contact_id = r._id AND p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number FROM raw_contacts r;"
                + "CREATE VIEW data_view AS SELECT d._id AS _id, d.raw_contact_id AS contact_id, d.raw_contact_id AS raw_contact_id,"
                + " d.mimetype AS mimetype, d.data1 AS data1, " + NAME + " AS display_name FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id";
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so the rows live only as
            // long as this provider instance.
            db = SQLiteDatabase.create(null);
            for (String sql : VIEWS.split(";")) {
                db.execSQL(sql);
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            String where = selection;
            // Any URI whose first segment is not contacts reads from data_view, including data and
            // data/phones.
            String view = path.get(0).equals("contacts") ? "contacts" : "data_view";
            // For data/phones, only phone rows are kept, and the caller's selection is ANDed in
            // brackets. Any other URI with a second segment treats that segment as a row id and
            // replaces the caller's selection; for example, contacts/5 becomes _id = 5 on the
            // contacts view. A non-numeric segment makes Long.parseLong throw
            // NumberFormatException.
            if (path.get(0).equals("data") && path.size() > 1 && path.get(1).equals("phones")) {
                where = "mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'" + (selection == null ? "" : " AND (" + selection + ")");
            } else if (path.size() > 1) {
                where = "_id = " + Long.parseLong(path.get(1));
            }
            // Projection and sort order pass straight through, so callers must use columns that
            // exist in the chosen view.
            return db.query(view, projection, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The first path segment names the table, raw_contacts or data. account_name is the
            // null-column hack that lets the empty ContentValues contacts() sends for a raw
            // contact still insert a row.
            String table = uri.getPathSegments().get(0);
            // The new row id is appended to the given URI, and contacts() parses it back as the
            // raw contact id.
            return ContentUris.withAppendedId(uri, db.insert(table, "account_name", values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the child view id of the row at position. */
    public static void tapChild(RecyclerView list, int position, int id) {
        // row finds the view at that adapter position, so the row must already be laid out. idle
        // runs after the click so its effects are in place before the caller checks them.
        row(list, position).findViewById(id).performClick();
        idle();
    }

    public static void tapRow(RecyclerView list, int position) {
        // Same as tapChild but clicks the row view itself rather than a child.
        row(list, position).performClick();
        idle();
    }
}
