/*
 * Looks up translations of stored text in the app's SQLite database, picking Chinese or English
 * from Variable.Language on every call. Each query matches rows on the original column and builds
 * title0 from the preferred language, then the other language, then original itself. The variants
 * differ in what they return when nothing useful is found: translate returns "", while
 * translateHasOriginal returns the input. Overloads without a database argument take the shared
 * handle from MyDatabase.getInstance and store it in the static db field; the others use the
 * handle they are given.
 */
package cn.net.belmerix.expo.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.net.belmerix.expo.constant.Variable;

public class TranslateTool {
	/**
	 * Static, so one context serves every instance. A constructor called with null keeps the last
	 * non-null context.
	 */
	static Context context;
	static SQLiteDatabase db;
	String oppositeLanguage;
	private final String TAG="TranslateTool";	
	public TranslateTool(Context c) {
		if(c!=null)
			context=c;

		// The language is read once here, whereas the lookup methods read Variable.Language again
		// on each call.
		if(Variable.Language.equals( "chinese"))
			oppositeLanguage="english";	
		else 
			oppositeLanguage="chinese";
	}
	
	/**
	 * Returns "" for null input, when no row matches, or when the best text equals original. For
	 * example, in English mode a row whose english is null and whose chinese is set yields the
	 * Chinese text.
	 */
	public String translate(String original) {
		if(original==null)
			return "";
		// This method reads the translation table. The other lookups in this class read translate.
		String chinesesql = "SELECT distinct *,IFNULL(t1.chinese,IFNULL(t1.english,original)) as title0 from translation as t1 where original=?";

		String englishSql = "SELECT distinct *,IFNULL(t1.english,IFNULL(t1.chinese,original)) as title0 from translation as t1 where original=?";
		
		String translatesql=chinesesql;
		if (Variable.Language.equals("chinese")) {
		} else {
			translatesql = englishSql;
		}

		db = MyDatabase.getInstance(context);
		Cursor cursor=
		 db.rawQuery(translatesql, new String[] {original});	
		// Only the count check is guarded. An exception there is logged and produces "".
		try {
			if (cursor.getCount()== 0) {
				cursor.close();
				return "";
			}
		} catch (Exception e) {
			Log.w(TAG, e.toString());
			return "";
		}
		cursor.moveToFirst();
		// title0 cannot be null here, because it falls back to original, and original equalled the
		// bound argument.
		String result = cursor.getString(cursor.getColumnIndexOrThrow("title0"));
		if (result.equals(original)) {
			cursor.close();
			result = "";
		} else {
			cursor.close();
		}
		return result;

	}
	/**
	 * Follows the same rules as translate(String), but runs on the caller's handle against the
	 * translate table and has no null-input check.
	 */
	public String translate(String original, SQLiteDatabase db) {

		String chinesesql = "SELECT distinct *,IFNULL(t1.chinese,IFNULL(t1.english,original)) as title0 from translate as t1 where original=?";
		String englishSql = "SELECT distinct *,IFNULL(t1.english,IFNULL(t1.chinese,original)) as title0 from translate as t1 where original=?";
		String translatesql=chinesesql;
		if (Variable.Language.equals("chinese")) {
		} else {
			translatesql = englishSql;
		}
		
		Cursor cursor=db
				.rawQuery(translatesql, new String[] {original});	
		if (cursor.getCount()== 0) {
			cursor.close();
			return "";
		}
		cursor.moveToFirst();
		String result = cursor.getString(cursor.getColumnIndexOrThrow("title0"));
		if (result.equals(original)) {
			cursor.close();
			result = "";
		} else {
			cursor.close();
		}
		return result;

	}
	
	/**
	 * Returns original unchanged when no row matches, when the result equals original, or when the
	 * result is the literal text "null".
	 */
	public String translateHasOriginal(String original) {
		String chinesesql = "SELECT distinct *,IFNULL(t1.chinese,IFNULL(t1.english,original)) as title0 from translate as t1 where original=?";

		String englishSql = "SELECT distinct *,IFNULL(t1.english,IFNULL(t1.chinese,original)) as title0 from translate as t1 where original=?";


		String translatesql=chinesesql;
		if (Variable.Language.equals("chinese")) {
		} else {
			translatesql = englishSql;
		}
		
		Log.i(TAG, translatesql);
		db = MyDatabase.getInstance(context);
		Cursor cursor=db
				.rawQuery(translatesql, new String[] { String.valueOf(original) });	
		
		if (cursor.getCount() == 0) {
			cursor.close();	
		} else {
			cursor.moveToFirst();
			String result = cursor.getString(cursor
					.getColumnIndexOrThrow("title0"));
			if (result.equals(original)) {
				cursor.close();
			} else {
				cursor.close();
				if(!result.equals("null"))
					original = result;
			}
		}
		
		return original;

	}
	
	
	/**
	 * Same as the one-argument form, but it runs on the given handle and returns a stored "null"
	 * text as it is.
	 */
	public String translateHasOriginal(String original, SQLiteDatabase db) {
		String chinesesql = "SELECT distinct *,IFNULL(t1.chinese,IFNULL(t1.english,original)) as title0 from translate as t1 where original=?";

		String englishSql = "SELECT distinct *,IFNULL(t1.english,IFNULL(t1.chinese,original)) as title0 from translate as t1 where original=?";


				String translatesql=chinesesql;
				if (Variable.Language.equals("chinese")) {
				} else {
					translatesql = englishSql;
				}
				
				Cursor cursor=db
						.rawQuery(translatesql, new String[] {original});	
		if (cursor.getCount()== 0) {
			cursor.close();	
		} else {
			cursor.moveToFirst();
			String result = cursor.getString(cursor
							.getColumnIndexOrThrow("title0"));
			if (result.equals(original)) {
				cursor.close();
			} else {
				cursor.close();
				original = result;
			}
		}
		return original;

				}
	
	/**
	 * Unlike the public lookups, this returns "" when no row matches. A stored "null" string keeps
	 * original unchanged.
	 */
	@SuppressLint("NewApi")
	private String translate(String original, String table) {
		String chinesesql = "SELECT distinct *,IFNULL(t1.chinese,IFNULL(t1.english,original)) as title0 from translate as t1 where original=?";

		String englishSql = "SELECT distinct *,IFNULL(t1.english,IFNULL(t1.chinese,original)) as title0 from translate as t1 where original=?";

		String translatesql=chinesesql;
		if (Variable.Language.equals("chinese")) {
		} else {
			translatesql = englishSql;
		}
		
		// Refreshes the shared static handle before querying, exactly as the public one-argument
		// lookups do.
		db = MyDatabase.getInstance(context);
		Cursor cursor=db
				.rawQuery(translatesql, new String[] {original});	
		
		if (cursor == null||cursor.getCount() == 0) {
			cursor.close();	
			original = "";
		} else {
			cursor.moveToFirst();
			String result = cursor.getString(cursor
					.getColumnIndexOrThrow("title0"));
			cursor.close();
			
			if(!result.equals("null"))
				original = result;
		}
		
				
		return original;

	}
	/**
	 * Reads only the chinese column, with no fallback. It returns "" when no row matches, and a
	 * null column comes back as null.
	 */
	public String translateChinese(String english) {
		String sql = "SELECT chinese from translate where original=?";
		
		db = MyDatabase.getInstance(context);
		Cursor cursor=db.rawQuery(sql, new String[] { english });
		if ((cursor == null) || (cursor.getCount() == 0)) {
			cursor.close();
			return "";
		}
		cursor.moveToFirst();
		String result = cursor.getString(cursor.getColumnIndexOrThrow("chinese"));

		cursor.close();
		return result;
	}
	
	/**
	 * Same lookup on the given handle, except that a null chinese column becomes "".
	 */
	public String translateChinese(String english, SQLiteDatabase db) {
		String sql = "SELECT chinese from translate where original=?";
		Cursor cursor=db.rawQuery(sql, new String[] { english });
		if ((cursor == null) || (cursor.getCount() == 0)) {
			cursor.close();
			return "";
		}
		cursor.moveToFirst();
		String result = cursor.getString(cursor.getColumnIndexOrThrow("chinese"));

		cursor.close();
		if(result==null)
		return "";
		return result;
	}
	/**
	 * Falls back from chinese to english to original inside the SQL, and returns the input itself
	 * when no row matches.
	 */
	public String translateChineseWithOriginal(String english, SQLiteDatabase db) {
		String sql = "SELECT  ifnull(chinese,ifnull(english, original)) as mCol from translate where original=?";
		Cursor cursor=db.rawQuery(sql, new String[] { english });
		if ((cursor == null) || (cursor.getCount() == 0)) {
			cursor.close();
			return english;
		}
		cursor.moveToFirst();
		String result = cursor.getString(cursor.getColumnIndexOrThrow("mCol"));

		cursor.close();
		if(result==null)
		return english;
		return result;
	}
	
}
