/*
 * Serves lookups from a prebuilt SQLite file bundled in the app assets. openDataBase copies that
 * file into the app's databases folder the first time it is missing, and the query methods then
 * read it through the helper's own connection. Country/ISD and city/STD data each have a single
 * search, by name or by code, and a full-column list for autocomplete; operator lookup returns one
 * row by code. Callers open the database first so the copied tables exist, then close the helper
 * when done.
 */
package jsinfo.mobilelocator.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jsinfo.mobilelocator.pojo.CitySTDcode;
import jsinfo.mobilelocator.pojo.CountryISDcode;
import jsinfo.mobilelocator.pojo.MobileLocator;

public class SqlLiteDbHelper extends SQLiteOpenHelper
{

	private static final String DB_PATH_SUFFIX = "/databases/";

	/**
	 * Shared by every instance and by the static path method; each constructor call replaces it,
	 * so the most recently passed context is the one used.
	 */
	static Context ctx;

	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "locator.sqlite";

	/**
	 * Constructor takes and keeps a reference of the passed context in order to access to the application assets and
	 * resources.
	 * 
	 * @param context
	 */
	public SqlLiteDbHelper(Context context)
	{

		// Passes the same file name that openDataBase looks up, so the helper's own connection
		// opens the copied file.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		ctx = context;
	}

	public List<CountryISDcode> getCuntryIsdCodeDetail(String mode, String name)
	{
		// Stays false when the cursor is empty, and then the method returns null rather than an
		// empty list; the activity tests for that null.
		boolean found = false;
		List<CountryISDcode> CountryList = new ArrayList<CountryISDcode>();
		// Select All Query
		String selectQuery;
		if (mode == "country")
		{
			selectQuery = "SELECT  * FROM country_isd_detail where country_name=?";

		} else
		{
			selectQuery = "SELECT  * FROM country_isd_detail where country_code=?";
		}
		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf turns a null name into the text "null", which is then bound as an
		// ordinary value.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst())
		{
			do
			{
				CountryISDcode country = new CountryISDcode();
				// Columns are read by position from SELECT *, so the table's first column becomes
				// the ISD and its second the country name.
				country.setISD(cursor.getString(0));
				country.setCountry(cursor.getString(1));
				// Adding country to list
				CountryList.add(country);
				found = true;
			} while (cursor.moveToNext());
		}
		cursor.close();
		if (found == false)
		{
			CountryList = null;
		}
		// return country list
		return CountryList;
	}

	public String[] getList(String mode)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		int count = 0;
		String selectQuery;
		if (mode == "country")
		{
			selectQuery = "SELECT country_name FROM country_isd_detail";
		} else
		{
			selectQuery = "SELECT country_code FROM country_isd_detail";
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		// The array is sized to the row count, so each row fills exactly one slot; an empty table
		// gives a zero-length array.
		String list[] = new String[cursor.getCount()];
		// looping through all rows and adding to list
		if (cursor.moveToFirst())
		{
			do
			{
				list[count] = cursor.getString(0).toString();
				count++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}

	public SQLiteDatabase openDataBase() throws SQLException
	{
		// Only a missing file triggers the copy; an existing file is opened as it is.
		File dbFile = ctx.getDatabasePath(DATABASE_NAME);
		if (!dbFile.exists())
		{
			try
			{
				CopyDataBaseFromAsset();
				System.out.println("Copying sucess from Assets folder");
			} catch (IOException e)
			{
				// An IOException from the copy is rethrown unchecked, so callers need no try block
				// but the failure still propagates.
				throw new RuntimeException("Error creating source database", e);
			}
		}
		// NO_LOCALIZED_COLLATORS skips the Android locale collator setup when the file is opened.
		return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE
				| SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	public void CopyDataBaseFromAsset() throws IOException
	{

		InputStream myInput;

		myInput = ctx.getAssets().open(DATABASE_NAME);

		// Path of the database file to write
		String outFileName = getDatabasePath();

		// if the path doesn't exist first, create it
		File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);

		// mkdir creates only the last folder, so the app data directory itself must already exist.
		if (!f.exists())
			f.mkdir();

		// Open the database file as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer byte to inputfile to outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
		// loop, and each write uses only the bytes actually read, e.g. 400 for a short final
		// chunk.
		while ((length = myInput.read(buffer)) > 0)
		{
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Builds the copy target as the data directory plus /databases/locator.sqlite.
	 */
	private static String getDatabasePath()
	{
		return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
	}

	/**
	 * Left empty: no tables are created here, and the queries depend on the ones in the copied
	 * asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db)
	{

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}

	// get Opreator Detail ...............
	public MobileLocator getOpreatorDetail(String operatorCode)
	{
		MobileLocator mb = null;
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  telecom_circle,operator,state FROM mobile_locator_detail where operator_code=?";
		// Only the first matching row is read; null is returned when the code has no row.
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(operatorCode) });
		if (cursor.moveToFirst())
		{
			mb = new MobileLocator();
			mb.setCircle(cursor.getString(0));
			mb.setOperator(cursor.getString(1));
			mb.setState(cursor.getString(2));
		}
		cursor.close();
		return mb;
	}

	public CitySTDcode getCityStdCodeDetail(String mode, String name)
	{

		// Stays null unless a row matches; any further matches are ignored.
		CitySTDcode cityStdCode = null;
		String selectQuery;
		// Select All Query
		if (mode == "city")
		{
			selectQuery = "SELECT  * FROM std_code_detail where city_name=?";
		} else
		{
			selectQuery = "SELECT  * FROM std_code_detail where std_code=?";

		}
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(name) });

		// reading the first matching row
		if (cursor.moveToFirst())
		{
			cityStdCode = new CitySTDcode();
			// Positions 0, 1 and 2 of SELECT * are taken as city, state and STD code, so they
			// follow the table's column order.
			cityStdCode.setCityName(cursor.getString(0));
			cityStdCode.setStatName(cursor.getString(1));
			cityStdCode.setStdCode(cursor.getString(2));

		}
		cursor.close();
		return cityStdCode;
	}

	public String[] getStdList(String mode)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		int count = 0;
		String selectQuery;
		if (mode == "city")
		{
			selectQuery = "SELECT city_name FROM std_code_detail";
		} else
		{
			selectQuery = "SELECT std_code FROM std_code_detail";
		}
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Same sizing as getList: one slot for each row of the chosen column.
		String list[] = new String[cursor.getCount()];
		// looping through all rows and adding to list
		if (cursor.moveToFirst())
		{
			do
			{
				list[count] = cursor.getString(0).toString();
				count++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
}
