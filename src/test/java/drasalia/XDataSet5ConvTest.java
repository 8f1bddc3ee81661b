/*
 * Checks every converter of the statically imported XDataSet5Conv against a fresh in-memory
 * FenvoRio per test: maps, beans, indexed beans and JDBC result sets are written into named
 * datasets, and datasets are read back into maps and beans. Helpers build the inputs: record()
 * makes ordered maps, input() lays out columns then rows as the middleware hands them in,
 * typedInput() gives a seven-column dataset whose second row is fixed, and itemTable() opens a
 * private H2 table. The first group runs one case per converter; the second pins the rules on key
 * and type names, column choice, empty and bad input, and empty cells.
 */
package drasalia;

import static drasalia.XDataSet5Conv.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import fenvorio.FenvoRio;

class XDataSet5ConvTest
{
	/**
	 * Holds one property of each kind the readers are tested on, primitive int, char and boolean,
	 * boxed Long, LocalDateTime and String, plus two properties named after the record key and
	 * type constants; its eight getter-backed properties are why the bean writers are expected to
	 * give eight columns.
	 */
	public static class TypedBean
	{
		private int count ;
		private char grade ;
		private boolean active ;
		private Long total ;
		private LocalDateTime stamp ;
		private String name ;
		/**
		 * Inside this class the field hides the statically imported constant of the same name, so
		 * the bare names in the setters below assign the fields; by the JavaBeans rule a name
		 * whose first two letters are capitals keeps its case, so these getters give properties
		 * named exactly XDATASET_RECORD_KEY and XDATASET_RECORD_TYPE.
		 */
		private String XDATASET_RECORD_KEY ;
		private String XDATASET_RECORD_TYPE ;
		
		public int getCount() { return count ; }
		public void setCount( int count ) { this.count = count ; }
		public char getGrade() { return grade ; }
		public void setGrade( char grade ) { this.grade = grade ; }
		public boolean isActive() { return active ; }
		public void setActive( boolean active ) { this.active = active ; }
		public Long getTotal() { return total ; }
		public void setTotal( Long total ) { this.total = total ; }
		public LocalDateTime getStamp() { return stamp ; }
		public void setStamp( LocalDateTime stamp ) { this.stamp = stamp ; }
		public String getName() { return name ; }
		public void setName( String name ) { this.name = name ; }
		public String getXDATASET_RECORD_KEY() { return XDATASET_RECORD_KEY ; }
		public void setXDATASET_RECORD_KEY( String recordKey ) { XDATASET_RECORD_KEY = recordKey ; }
		public String getXDATASET_RECORD_TYPE() { return XDATASET_RECORD_TYPE ; }
		public void setXDATASET_RECORD_TYPE( String recordType ) { XDATASET_RECORD_TYPE = recordType ; }
	}
	
	/**
	 * Shares only the name property with TypedBean, so a list holding both kinds shows the
	 * difference between taking columns from the first bean and from each bean.
	 */
	public static class NameBean
	{
		private String name ;
		
		public String getName() { return name ; }
		public void setName( String name ) { this.name = name ; }
	}
	
	/**
	 * Both arrays start at length three, so when two records are read into them the untouched
	 * third slot shows null; the writer tests replace them to set how many records come out.
	 */
	public static class IndexedBean
	{
		private String[] code = new String[3] ;
		private String[] label = new String[3] ;
		
		public String[] getCode() { return code ; }
		public void setCode( String[] code ) { this.code = code ; }
		public String[] getLabel() { return label ; }
		public void setLabel( String[] label ) { this.label = label ; }
	}
	
	
	/**
	 * Takes alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException at the
	 * last key, and a non-String key a ClassCastException. The LinkedHashMap keeps insertion
	 * order, which the tests expect written columns to follow, while expected maps in the read
	 * tests compare by Map.equals, where order does not count.
	 */
	private static Map<String,Object> record( Object... keysAndValues )
	{
		Map<String,Object> recordDataMap = new LinkedHashMap<String,Object>() ;
		
		for( int index = 0 ; index < keysAndValues.length ; index += 2 ) recordDataMap.put( (String) keysAndValues[index], keysAndValues[index + 1] ) ;
		
		return recordDataMap ;
	}
	
	
	/** Fills a dataset as the middleware hands it in: its columns, then one row of cells a record. */
	private static FenvoRio input( FenvoRio fenvoRio, String xDataSetName, String[] columnNames, String[]... rows )
	{
		// Setting the columns before any cell fixes their order and, when no rows are given, still
		// leaves a dataset with columns and zero records, which the empty-dataset test reads.
		fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
		
		for( int recordIndex = 0 ; recordIndex < rows.length ; recordIndex++ )
		{
			for( int columnIndex = 0 ; columnIndex < columnNames.length ; columnIndex++ )
			{
				// Row position becomes the record index; each row needs a cell for every column,
				// so a short row throws ArrayIndexOutOfBoundsException, while extra cells are
				// ignored.
				fenvoRio.setData( xDataSetName, columnNames[columnIndex], recordIndex, rows[recordIndex][columnIndex] ) ;
			}
		}
		
		return fenvoRio ;
	}
	
	
	/**
	 * The caller's seven cells become record 0 and a fixed valid row becomes record 1, so a test
	 * steers the outcome only through the first row; the last column, unknown, matches no
	 * TypedBean property.
	 */
	private static FenvoRio typedInput( String... firstRow )
	{
		// The fixed row's grade CD lets the tests check that a char property takes the first
		// letter, C, and its false turns active off.
		return input( new FenvoRio(), "DS_INPUT", new String[] { "count", "grade", "active", "total", "stamp", "name", "unknown" }, firstRow
		            , new String[] { "4", "CD", "false", "41", "2024-05-06T07:08", "two", "z" } ) ;
	}
	
	
	/**
	 * Sets only the key, name and count; grade, active, total, stamp and record type keep their
	 * defaults of the null char, false and null.
	 */
	private static TypedBean typedBean( String recordKey, String name, int count )
	{
		TypedBean typedBean = new TypedBean() ;
		typedBean.setXDATASET_RECORD_KEY( recordKey ) ;
		typedBean.setName( name ) ;
		typedBean.setCount( count ) ;
		
		return typedBean ;
	}
	
	
	private static Connection itemTable() throws Exception
	{
		// A nameless in-memory H2 URL opens a database private to this connection and dropped when
		// it closes, so each test gets its own ITEM table and the caller's try-with-resources ends
		// it.
		Connection connection = DriverManager.getConnection( "jdbc:h2:mem:" ) ;
		connection.createStatement().execute( "CREATE TABLE ITEM ( ID INT, NAME VARCHAR(20) )" ) ;
		PreparedStatement insert = connection.prepareStatement( "INSERT INTO ITEM VALUES ( ?, ? )" ) ;
		
		for( int id = 1 ; id <= 3 ; id++ )
		{
			insert.setInt( 1, id ) ;
			// Rows 1 and 2 get the names n1 and n2, row 3 a SQL NULL, which the cursor test
			// expects to be stored as an empty cell.
			insert.setString( 2, id == 3 ? null : "n" + id ) ;
			insert.executeUpdate() ;
		}
		
		return connection ;
	}
	
	
	// One test for each converter.
	
	@Test
	void writesEveryDataSetOfAMap() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		Map<String,Object> xDataSetMap = new LinkedHashMap<String,Object>() ;
		xDataSetMap.put( "DS_A", Arrays.asList( record( "ID", "1", "NAME", "one" ), record( "ID", "2", "NAME", "two" ) ) ) ;
		xDataSetMap.put( "DS_B", Arrays.asList( record( "CODE", "x", XDATASET_RECORD_KEY, "r-1" ), record( "CODE", "y", "LENGTH", "361" ) ) ) ;
		
		// The map holds two datasets and each list two records, so 2 is expected either way.
		assertEquals( 2, convXDataSetMapToXDataSet( xDataSetMap, fenvoRio, true ) ) ;
		// Datasets are expected in the map's insertion order, which the LinkedHashMap keeps and
		// the container keeps by first naming.
		assertArrayEquals( new String[] { "DS_A", "DS_B" }, fenvoRio.getDataSetNamesArray() ) ;
		assertEquals( "two", fenvoRio.getData( "DS_A", "NAME", 1 ) ) ;
		assertEquals( "x", fenvoRio.getData( "DS_B", "CODE", 0 ) ) ;
		
		// Each map brings its own columns, and the record key stays off.
		assertArrayEquals( new String[] { "CODE", XDATASET_RECORD_KEY, "LENGTH" }, fenvoRio.getColumnNamesArray( "DS_B" ) ) ;
		// LENGTH appears only in the second map of DS_B, yet its cell is written, so this
		// converter takes columns from each map and not from the first one alone.
		assertEquals( "361", fenvoRio.getData( "DS_B", "LENGTH", 1 ) ) ;
		assertEquals( "r-1", fenvoRio.getData( "DS_B", XDATASET_RECORD_KEY, 0 ) ) ;
		assertEquals( "", fenvoRio.getRecordKey( "DS_B", 0 ) ) ;
	}
	
	
	@Test
	void writesRecordMapsWithTheirKeyAsColumnAndRecordKey() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		
		// The second key is the Integer 2, and the assertions below expect its text "2" in both
		// the key column and the record key; with no dataset name the writer uses DS_OUTPUT.
		assertEquals( 2, convRecordDataMapListToXDataSet( Arrays.asList( record( XDATASET_RECORD_KEY, "K1", "NAME", "one" ), record( XDATASET_RECORD_KEY, 2, "NAME", "two" ) ), fenvoRio, true ) ) ;
		// Columns follow the first map's entry order, which puts the key entry first.
		assertArrayEquals( new String[] { XDATASET_RECORD_KEY, "NAME" }, fenvoRio.getColumnNamesArray( "DS_OUTPUT" ) ) ;
		assertEquals( "two", fenvoRio.getData( "DS_OUTPUT", "NAME", 1 ) ) ;
		assertEquals( "2", fenvoRio.getData( "DS_OUTPUT", XDATASET_RECORD_KEY, 1 ) ) ;
		assertEquals( "2", fenvoRio.getRecordKey( "DS_OUTPUT", 1 ) ) ;
	}
	
	
	@Test
	void copiesResultSetRows() throws Exception
	{
		try( Connection connection = itemTable() )
		{
			FenvoRio fenvoRio = new FenvoRio() ;
			// NAME is aliased to LABEL and the assertions expect LABEL as the column name; ID < 3
			// keeps the NULL row out, so 2 records are expected and the INT ID comes back as the
			// text "2".
			ResultSet resultSet = connection.createStatement().executeQuery( "SELECT ID, NAME AS LABEL FROM ITEM WHERE ID < 3 ORDER BY ID" ) ;
			
			assertEquals( 2, convResultSetToXDataSet( resultSet, fenvoRio, true ) ) ;
			assertArrayEquals( new String[] { "ID", "LABEL" }, fenvoRio.getColumnNamesArray( "DS_OUTPUT" ) ) ;
			assertEquals( "2", fenvoRio.getData( "DS_OUTPUT", "ID", 1 ) ) ;
			assertEquals( "n2", fenvoRio.getData( "DS_OUTPUT", "LABEL", 1 ) ) ;
		}
	}
	
	
	@Test
	void writesOneMapIntoRecordZero() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		
		// One record with two entries returns 2, so the single-map writer is expected to count
		// columns where the list writers count records; the Integer 7 is stored as "7".
		assertEquals( 2, convRecordDataMapToXDataSet( record( "ID", 7, "NAME", "seven" ), fenvoRio ) ) ;
		assertEquals( 1, fenvoRio.getRecordCount( "DS_OUTPUT" ) ) ;
		assertEquals( "7", fenvoRio.getData( "DS_OUTPUT", "ID", 0 ) ) ;
		assertEquals( "seven", fenvoRio.getData( "DS_OUTPUT", "NAME", 0 ) ) ;
	}
	
	
	@Test
	void readsEveryDataSetIntoRecordMaps() throws Exception
	{
		FenvoRio fenvoRio = input( new FenvoRio(), "DS_A", new String[] { "ID" }, new String[] { "1" }, new String[] { "2" } ) ;
		input( fenvoRio, "DS_B", new String[] { "CODE", "NAME" }, new String[] { "x", "ex" } ) ;
		
		Map<String,Object> xDataSetMap = convXDataSetToXDataSetMap( fenvoRio ) ;
		
		assertEquals( 2, xDataSetMap.size() ) ;
		// Cells come back as Strings, so ID is "2" and not a number.
		assertEquals( "2", ( (List<Map<String,Object>>) xDataSetMap.get( "DS_A" ) ).get( 1 ).get( "ID" ) ) ;
		// Besides its columns each record map carries the record key, empty here, and the type N
		// for a record whose type was never set, though the container stores an unset type as
		// empty.
		assertEquals( record( "CODE", "x", "NAME", "ex", XDATASET_RECORD_KEY, "", XDATASET_RECORD_TYPE, "N" ), ( (List<?>) xDataSetMap.get( "DS_B" ) ).get( 0 ) ) ;
	}
	
	
	@Test
	void readsEveryDataSetIntoBeans() throws Exception
	{
		FenvoRio fenvoRio = input( new FenvoRio(), "DS_A", new String[] { "name", "count" }, new String[] { "one", "1" }, new String[] { "two", "2" } ) ;
		input( fenvoRio, "DS_B", new String[] { "name" }, new String[] { "three" } ) ;
		
		// One class name serves every dataset, and the count cells 1 and 2 are expected to be
		// parsed into the int property.
		Map<String,Object> xDataSetMap = convXDataSetToXDataSetBean( fenvoRio, TypedBean.class.getName() ) ;
		List<TypedBean> beansOfA = (List<TypedBean>) xDataSetMap.get( "DS_A" ) ;
		
		assertEquals( 2, beansOfA.size() ) ;
		assertEquals( "two", beansOfA.get( 1 ).getName() ) ;
		assertEquals( 2, beansOfA.get( 1 ).getCount() ) ;
		assertEquals( "three", ( (List<TypedBean>) xDataSetMap.get( "DS_B" ) ).get( 0 ).getName() ) ;
	}
	
	
	@Test
	void readsRecordMapsWithKeyAndType() throws Exception
	{
		FenvoRio fenvoRio = input( new FenvoRio(), "DS_INPUT", new String[] { "ID", "NAME" }, new String[] { "1", "one" }, new String[] { "2", "two" } ) ;
		// Key and type can only be set on a record that already exists, so input() must run first;
		// record 0 keeps its empty key and unset type.
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordKey( 1, "K2" ) ;
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordType( 1, "U" ) ;
		
		List<Map<String,Object>> recordDataMapList = convXDataSetToRecordDataMapList( fenvoRio ) ;
		
		assertEquals( 2, recordDataMapList.size() ) ;
		assertEquals( record( "ID", "1", "NAME", "one", XDATASET_RECORD_KEY, "", XDATASET_RECORD_TYPE, "N" ), recordDataMapList.get( 0 ) ) ;
		assertEquals( record( "ID", "2", "NAME", "two", XDATASET_RECORD_KEY, "K2", XDATASET_RECORD_TYPE, "U" ), recordDataMapList.get( 1 ) ) ;
	}
	
	
	@Test
	void readsRecordZeroIntoAMap() throws Exception
	{
		FenvoRio fenvoRio = input( new FenvoRio(), "DS_INPUT", new String[] { "ID", "NAME" }, new String[] { "1", "one" }, new String[] { "2", "two" } ) ;
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordKey( 0, "K1" ) ;
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordType( 0, "I" ) ;
		
		// Only record 0 is read, so nothing of record 1 with ID 2 appears in the map.
		assertEquals( record( "ID", "1", "NAME", "one", XDATASET_RECORD_KEY, "K1", XDATASET_RECORD_TYPE, "I" ), convXDataSetToRecordDataMap( fenvoRio ) ) ;
	}
	
	
	@Test
	void writesBeansWithTheirKeyAsColumnAndRecordKey() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		
		assertEquals( 2, convRecordDataBeanListToXDataSet( Arrays.asList( typedBean( "K1", "one", 1 ), typedBean( "K2", "two", 2 ) ), fenvoRio ) ) ;
		// One column for each of TypedBean's eight getter-backed properties, named as the
		// properties are, such as name and count.
		assertEquals( 8, fenvoRio.getColumnCount( "DS_OUTPUT" ) ) ;
		assertEquals( "two", fenvoRio.getData( "DS_OUTPUT", "name", 1 ) ) ;
		// The int count 2 is stored as the text "2".
		assertEquals( "2", fenvoRio.getData( "DS_OUTPUT", "count", 1 ) ) ;
		assertEquals( "K2", fenvoRio.getData( "DS_OUTPUT", XDATASET_RECORD_KEY, 1 ) ) ;
		assertEquals( "K2", fenvoRio.getRecordKey( "DS_OUTPUT", 1 ) ) ;
	}
	
	
	@Test
	void writesOneBeanIntoRecordZero() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		
		// The single-bean writer returns 8, TypedBean's column count, where the list writer
		// returned its 2 records.
		assertEquals( 8, convRecordDataBeanToXDataSet( typedBean( "K1", "one", 1 ), fenvoRio, true ) ) ;
		assertEquals( 1, fenvoRio.getRecordCount( "DS_OUTPUT" ) ) ;
		assertEquals( "one", fenvoRio.getData( "DS_OUTPUT", "name", 0 ) ) ;
		assertEquals( "1", fenvoRio.getData( "DS_OUTPUT", "count", 0 ) ) ;
	}
	
	
	@Test
	void readsRecordsIntoTypedBeans() throws Exception
	{
		// The first row is valid for every property, and record 1 comes from typedInput's fixed
		// row.
		FenvoRio fenvoRio = typedInput( "3", "B", "true", "40", "2024-01-02T03:04:05", "one", "y" ) ;
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordKey( 1, "K2" ) ;
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordType( 1, "D" ) ;
		
		List<TypedBean> typedBeans = convXDataSetToRecordDataBeanList( fenvoRio, TypedBean.class.getName() ) ;
		
		assertEquals( 2, typedBeans.size() ) ;
		TypedBean first = typedBeans.get( 0 ) ;
		assertEquals( 3, first.getCount() ) ;
		// The one-letter cell B becomes the char 'B', and the cells true, 40 and the full
		// date-time text parse into boolean, Long and LocalDateTime.
		assertEquals( 'B', first.getGrade() ) ;
		assertTrue( first.isActive() ) ;
		assertEquals( 40L, first.getTotal() ) ;
		assertEquals( LocalDateTime.of( 2024, 1, 2, 3, 4, 5 ), first.getStamp() ) ;
		assertEquals( "one", first.getName() ) ;
		// No type was set on record 0, yet N is expected, as with the map readers.
		assertEquals( "N", first.getXDATASET_RECORD_TYPE() ) ;
		TypedBean second = typedBeans.get( 1 ) ;
		// Record 1's cell CD gives 'C', its first letter.
		assertEquals( 'C', second.getGrade() ) ;
		assertFalse( second.isActive() ) ;
		assertEquals( "K2", second.getXDATASET_RECORD_KEY() ) ;
		assertEquals( "D", second.getXDATASET_RECORD_TYPE() ) ;
	}
	
	
	@Test
	void readsRecordZeroIntoANewOrAGivenBean() throws Exception
	{
		FenvoRio fenvoRio = typedInput( "3", "B", "true", "40", "2024-01-02T03:04:05", "one", "y" ) ;
		
		// The class-name form creates the bean; the given-bean form below fills an existing one
		// and is expected to return 7, as many as typedInput's columns.
		TypedBean newBean = (TypedBean) convXDataSetToRecordDataBean( fenvoRio, TypedBean.class.getName() ) ;
		TypedBean givenBean = new TypedBean() ;
		
		assertEquals( 7, convXDataSetToRecordDataBean( fenvoRio, givenBean ) ) ;
		for( TypedBean typedBean : Arrays.asList( newBean, givenBean ) )
		{
			assertEquals( 3, typedBean.getCount() ) ;
			assertEquals( 'B', typedBean.getGrade() ) ;
			assertEquals( 40L, typedBean.getTotal() ) ;
			assertEquals( LocalDateTime.of( 2024, 1, 2, 3, 4, 5 ), typedBean.getStamp() ) ;
			assertEquals( "one", typedBean.getName() ) ;
		}
	}
	
	
	@Test
	void readsRecordsIntoIndexedProperties() throws Exception
	{
		FenvoRio fenvoRio = input( new FenvoRio(), "DS_CODES", new String[] { "code", "label" }, new String[] { "a", "A" }, new String[] { "b", "B" } ) ;
		
		// The dataset is named explicitly since it is not the default; each column fills the array
		// of the property with the same name, record by record.
		IndexedBean indexedBean = (IndexedBean) convXDataSetToIndexedBean( fenvoRio, "DS_CODES", IndexedBean.class.getName() ) ;
		
		// Records 0 and 1 fill slots 0 and 1, and slot 2 of the length-three array stays null.
		assertArrayEquals( new String[] { "a", "b", null }, indexedBean.getCode() ) ;
		assertArrayEquals( new String[] { "A", "B", null }, indexedBean.getLabel() ) ;
	}
	
	
	@Test
	void writesIndexedPropertiesAsRecords() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		IndexedBean indexedBean = new IndexedBean() ;
		indexedBean.setCode( new String[] { "a", "b" } ) ;
		indexedBean.setLabel( new String[] { "A", null } ) ;
		
		// Each index up to the arrays' length becomes a record, so the two-element arrays give 2
		// records; the null label is expected as an empty cell.
		assertEquals( 2, convIndexedBeanToXDataSet( indexedBean, fenvoRio, "DS_CODES", true ) ) ;
		assertEquals( 2, fenvoRio.getRecordCount( "DS_CODES" ) ) ;
		assertEquals( "b", fenvoRio.getData( "DS_CODES", "code", 1 ) ) ;
		assertEquals( "", fenvoRio.getData( "DS_CODES", "label", 1 ) ) ;
	}
	
	
	@Test
	void tellsTheVersion()
	{
		assertEquals( "XDataSet5Conv", getVersion() ) ;
		assertEquals( "XDataSet5Conv 20190228", getFullVersion() ) ;
	}
	
	
	// The rules that the converters rest on.
	
	@Test
	void recordKeyNameOnWrite() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		List<Map<String,Object>> recordDataMapList = Arrays.asList( record( "ID", "1", XDATASET_RECORD_KEY, "K1" ), record( "ID", "2", XDATASET_RECORD_KEY, "K2" ) ) ;
		
		// The fifth argument names the entry used as record key; with an empty name no record key
		// is set, yet the key entry is still written as a data column.
		convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, "DS_OFF", false, "" ) ;
		assertEquals( "", fenvoRio.getRecordKey( "DS_OFF", 1 ) ) ;
		assertEquals( "K2", fenvoRio.getData( "DS_OFF", XDATASET_RECORD_KEY, 1 ) ) ;
		
		// Naming ID instead gives record 1 the key "2" from its ID entry.
		convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, "DS_ID", false, "ID" ) ;
		assertEquals( "2", fenvoRio.getRecordKey( "DS_ID", 1 ) ) ;
		
		// For beans the name is a property name, so record 0's key comes from name, "one".
		convRecordDataBeanListToXDataSet( Arrays.asList( typedBean( "K1", "one", 1 ) ), fenvoRio, "DS_BEAN", false, "name" ) ;
		assertEquals( "one", fenvoRio.getRecordKey( "DS_BEAN", 0 ) ) ;
		
		// A key that only a later map has is written as data, never as the record key.
		convRecordDataMapListToXDataSet( Arrays.asList( record( "ID", "1" ), record( "ID", "2", XDATASET_RECORD_KEY, "K2" ) ), fenvoRio, "DS_LATE", false, null, true ) ;
		assertEquals( "K2", fenvoRio.getData( "DS_LATE", XDATASET_RECORD_KEY, 1 ) ) ;
		assertEquals( "", fenvoRio.getRecordKey( "DS_LATE", 1 ) ) ;
	}
	
	
	@Test
	void recordKeyAndTypeNamesOnRead() throws Exception
	{
		FenvoRio fenvoRio = typedInput( "3", "B", "true", "40", "2024-01-02T03:04:05", "one", "y" ) ;
		fenvoRio.getInputDataSet( "DS_INPUT" ).setRecordKey( 0, "K1" ) ;
		
		// The third and fourth arguments name the entries for key and type; an empty name leaves
		// that entry out, so STATE takes the type N and neither default entry appears.
		Map<String,Object> typeOnly = convXDataSetToRecordDataMapList( fenvoRio, "DS_INPUT", "", "STATE" ).get( 0 ) ;
		assertEquals( "N", typeOnly.get( "STATE" ) ) ;
		assertFalse( typeOnly.containsKey( XDATASET_RECORD_KEY ) ) ;
		assertFalse( typeOnly.containsKey( XDATASET_RECORD_TYPE ) ) ;
		
		Map<String,Object> keyOnly = convXDataSetToRecordDataMapList( fenvoRio, "DS_INPUT", "KEY", "" ).get( 0 ) ;
		assertEquals( "K1", keyOnly.get( "KEY" ) ) ;
		// Eight entries are the seven columns plus KEY.
		assertEquals( 8, keyOnly.size() ) ;
		
		// With both names empty only the seven columns remain.
		assertEquals( 7, convXDataSetToRecordDataMapList( fenvoRio, "DS_INPUT", "", "" ).get( 0 ).size() ) ;
		
		// An empty key name leaves the key property null, while a null type name is expected to
		// keep the default type property, set to N.
		TypedBean typeWithoutKey = (TypedBean) convXDataSetToRecordDataBeanList( fenvoRio, "DS_INPUT", TypedBean.class.getName(), "", null ).get( 0 ) ;
		assertNull( typeWithoutKey.getXDATASET_RECORD_KEY() ) ;
		assertEquals( "N", typeWithoutKey.getXDATASET_RECORD_TYPE() ) ;
		
		// Naming the name property for the key makes K1 win over the name cell one.
		TypedBean keyAsName = (TypedBean) convXDataSetToRecordDataBeanList( fenvoRio, "DS_INPUT", TypedBean.class.getName(), "name", "" ).get( 0 ) ;
		assertEquals( "K1", keyAsName.getName() ) ;
	}
	
	
	@Test
	void columnsFromTheFirstMapOrFromEachMap() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		List<Map<String,Object>> recordDataMapList = Arrays.asList( record( "A", "1", "B", "2" ), record( "A", 3, "C", "4" ) ) ;
		
		// The three-argument form takes columns from the first map only, so C of the second map is
		// dropped.
		assertEquals( 2, convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, "DS_FIRST" ) ) ;
		assertArrayEquals( new String[] { "A", "B" }, fenvoRio.getColumnNamesArray( "DS_FIRST" ) ) ;
		// The second map has no B, so its B cell is empty; the return 2 counts records.
		assertEquals( "", fenvoRio.getData( "DS_FIRST", "B", 1 ) ) ;
		
		// The sixth argument true takes columns from each map, A, B, C in first-seen order, and
		// the return is still the 2 records; record 1's key is its Integer A value 3 as text.
		assertEquals( 2, convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, "DS_EACH", false, "A", true ) ) ;
		assertArrayEquals( new String[] { "A", "B", "C" }, fenvoRio.getColumnNamesArray( "DS_EACH" ) ) ;
		assertEquals( "4", fenvoRio.getData( "DS_EACH", "C", 1 ) ) ;
		assertEquals( "3", fenvoRio.getRecordKey( "DS_EACH", 1 ) ) ;
	}
	
	
	@Test
	void columnsFromTheFirstBeanOrFromEachBean() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		NameBean nameBean = new NameBean() ;
		nameBean.setName( "zero" ) ;
		List<Object> recordDataBeanList = Arrays.asList( nameBean, typedBean( "K1", "one", 1 ) ) ;
		
		// With NameBean first only its name column is made, and TypedBean's name fills record 1,
		// since TypedBean has every property of the first bean.
		assertEquals( 2, convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, "DS_FIRST" ) ) ;
		assertArrayEquals( new String[] { "name" }, fenvoRio.getColumnNamesArray( "DS_FIRST" ) ) ;
		assertEquals( "one", fenvoRio.getData( "DS_FIRST", "name", 1 ) ) ;
		
		assertEquals( 2, convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, "DS_EACH", false, "name", true ) ) ;
		// Each-bean mode gives TypedBean's eight columns, NameBean's name among them, and record 0
		// has no count, so its cell is empty.
		assertEquals( 8, fenvoRio.getColumnCount( "DS_EACH" ) ) ;
		assertEquals( "one", fenvoRio.getRecordKey( "DS_EACH", 1 ) ) ;
		assertEquals( "1", fenvoRio.getData( "DS_EACH", "count", 1 ) ) ;
		assertEquals( "", fenvoRio.getData( "DS_EACH", "count", 0 ) ) ;
		
		// A bean that lacks a property of the first one ends the first-bean mode with -1.
		assertEquals( -1, convRecordDataBeanListToXDataSet( Arrays.asList( typedBean( "K1", "one", 1 ), nameBean ), fenvoRio, "DS_MIXED" ) ) ;
	}
	
	
	@Test
	void emptyInputsAndBadValuesGiveMinusOne() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		Map<String,Object> emptyMap = Collections.emptyMap() ;
		
		// An empty map of datasets or an empty list of records gives -1.
		assertEquals( -1, convXDataSetMapToXDataSet( emptyMap, fenvoRio ) ) ;
		assertEquals( -1, convRecordDataMapListToXDataSet( Collections.<Map<String,Object>>emptyList(), fenvoRio ) ) ;
		// The default first-map mode takes its columns from the empty first map, so -1 is expected
		// even though the second map has an entry.
		assertEquals( -1, convRecordDataMapListToXDataSet( Arrays.asList( emptyMap, record( "A", "1" ) ), fenvoRio ) ) ;
		assertEquals( -1, convRecordDataMapToXDataSet( emptyMap, fenvoRio ) ) ;
		assertEquals( -1, convRecordDataBeanListToXDataSet( Collections.emptyList(), fenvoRio ) ) ;
		assertEquals( -1, convRecordDataBeanListToXDataSet( Arrays.asList( new Object() ), fenvoRio ) ) ;
		assertEquals( -1, convRecordDataBeanToXDataSet( new Object(), fenvoRio ) ) ;
		assertEquals( -1, convIndexedBeanToXDataSet( new Object(), fenvoRio, "DS_CODES", false ) ) ;
		// None of the failed calls above is expected to leave a dataset behind.
		assertArrayEquals( new String[0], fenvoRio.getDataSetNamesArray() ) ;
		
		// A dataset entry that is not a list ends the call.
		assertEquals( -1, convXDataSetMapToXDataSet( record( "DS_A", "not a list" ), fenvoRio ) ) ;
	}
	
	
	@Test
	void readsOfAnEmptyDataSetAreEmptyAndOfAnUnknownOneOrClassNull() throws Exception
	{
		// No rows, so DS_INPUT has its one column and zero records.
		FenvoRio fenvoRio = input( new FenvoRio(), "DS_INPUT", new String[] { "name" } ) ;
		String className = TypedBean.class.getName() ;
		
		assertTrue( convXDataSetToRecordDataMapList( fenvoRio ).isEmpty() ) ;
		assertTrue( convXDataSetToRecordDataMap( fenvoRio ).isEmpty() ) ;
		assertTrue( convXDataSetToRecordDataBeanList( fenvoRio, className ).isEmpty() ) ;
		// An unknown class still gives an empty list while there are no records, unlike with the
		// one record added below.
		assertTrue( convXDataSetToRecordDataBeanList( fenvoRio, "no.such.Bean" ).isEmpty() ) ;
		// The given-bean and indexed-bean readers give -1 for a dataset with no records.
		assertEquals( -1, convXDataSetToRecordDataBean( fenvoRio, new TypedBean() ) ) ;
		assertEquals( -1, convXDataSetToIndexedBean( fenvoRio, "DS_INPUT", new IndexedBean() ) ) ;
		
		// An unknown dataset gives null, or -1 where the reader returns a count, though the
		// container's getInputDataSet throws XDataException for it.
		assertNull( convXDataSetToRecordDataMapList( fenvoRio, "DS_NONE" ) ) ;
		assertNull( convXDataSetToRecordDataMap( fenvoRio, "DS_NONE" ) ) ;
		assertNull( convXDataSetToRecordDataBeanList( fenvoRio, "DS_NONE", className ) ) ;
		assertEquals( -1, convXDataSetToRecordDataBean( fenvoRio, "DS_NONE", new TypedBean() ) ) ;
		
		// With one record now present, an unknown class gives null from each reader and a null
		// value in the map of datasets.
		fenvoRio.setData( "DS_INPUT", "name", 0, "one" ) ;
		assertNull( convXDataSetToRecordDataBeanList( fenvoRio, "no.such.Bean" ) ) ;
		assertNull( convXDataSetToRecordDataBean( fenvoRio, "no.such.Bean" ) ) ;
		assertNull( convXDataSetToIndexedBean( fenvoRio, "DS_INPUT", "no.such.Bean" ) ) ;
		// Collections.singletonMap accepts a null value, so the result is expected to map DS_INPUT
		// to null.
		assertEquals( Collections.singletonMap( "DS_INPUT", null ), convXDataSetToXDataSetBean( fenvoRio, "no.such.Bean" ) ) ;
	}
	
	
	@Test
	void nullAndTheTextNullAreStoredAndReadAsEmpty() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		
		// A null value is expected as an empty cell from the list, single-map and single-bean
		// writers; the new TypedBean's name and total are null.
		convRecordDataMapListToXDataSet( Arrays.asList( record( "ID", "1", "NAME", null ) ), fenvoRio, "DS_INPUT", true ) ;
		convRecordDataMapToXDataSet( record( "ID", "2", "NAME", null ), fenvoRio, "DS_ONE" ) ;
		convRecordDataBeanToXDataSet( new TypedBean(), fenvoRio, "DS_BEAN" ) ;
		assertEquals( "", fenvoRio.getData( "DS_INPUT", "NAME", 0 ) ) ;
		assertEquals( "", fenvoRio.getData( "DS_ONE", "NAME", 0 ) ) ;
		assertEquals( "", fenvoRio.getData( "DS_BEAN", "name", 0 ) ) ;
		assertEquals( "", fenvoRio.getData( "DS_BEAN", "total", 0 ) ) ;
		
		// The text null in a cell reads back as the empty string, not as null.
		fenvoRio.setData( "DS_INPUT", "NAME", 0, "null" ) ;
		assertEquals( "", convXDataSetToRecordDataMapList( fenvoRio ).get( 0 ).get( "NAME" ) ) ;
		// Column names are case-sensitive, so this adds a lower-case name column beside NAME for
		// the bean property name.
		fenvoRio.setData( "DS_INPUT", "name", 0, "null" ) ;
		assertEquals( "", ( (TypedBean) convXDataSetToRecordDataBeanList( fenvoRio, TypedBean.class.getName() ).get( 0 ) ).getName() ) ;
		assertEquals( "", ( (TypedBean) convXDataSetToRecordDataBean( fenvoRio, TypedBean.class.getName() ) ).getName() ) ;
	}
	
	
	@Test
	void emptyCellsGiveDefaultsAndABadCellEndsTheBeanList() throws Exception
	{
		// An all-empty first row, which both the given-bean and the list reader should turn into
		// defaults.
		FenvoRio fenvoRio = typedInput( "", "", "", "", "", "", "" ) ;
		TypedBean givenBean = new TypedBean() ;
		// The given bean's total and stamp are set first so the test sees the empty cells
		// overwrite them with null rather than leave them.
		givenBean.setTotal( 9L ) ;
		givenBean.setStamp( LocalDateTime.MIN ) ;
		
		convXDataSetToRecordDataBean( fenvoRio, givenBean ) ;
		// Empty key and type names leave both properties unset, hence the null type below.
		for( TypedBean typedBean : Arrays.asList( (TypedBean) convXDataSetToRecordDataBeanList( fenvoRio, "DS_INPUT", TypedBean.class.getName(), "", "" ).get( 0 ), givenBean ) )
		{
			assertNull( typedBean.getXDATASET_RECORD_TYPE() ) ;
			assertEquals( 0, typedBean.getCount() ) ;
			assertEquals( '\0', typedBean.getGrade() ) ;
			assertFalse( typedBean.isActive() ) ;
			assertNull( typedBean.getTotal() ) ;
			assertNull( typedBean.getStamp() ) ;
			// An empty cell gives the String property the empty text, not null, while the other
			// kinds take their defaults.
			assertEquals( "", typedBean.getName() ) ;
		}
		
		// A date with no time part does not parse as LocalDateTime, nor the text three as int; one
		// bad cell makes the whole list null though record 1 is valid.
		assertNull( convXDataSetToRecordDataBeanList( typedInput( "3", "B", "true", "40", "2024-01-02", "one", "y" ), TypedBean.class.getName() ) ) ;
		assertNull( convXDataSetToRecordDataBeanList( typedInput( "three", "B", "true", "40", "", "one", "y" ), TypedBean.class.getName() ) ) ;
	}
	
	
	@Test
	void indexedBeanWalkStopsAtTheShortestPropertyAndNeedsIndexedOnes() throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		IndexedBean indexedBean = new IndexedBean() ;
		indexedBean.setCode( new String[] { "a", "b", "c" } ) ;
		indexedBean.setLabel( new String[] { "A", "B" } ) ;
		
		// The walk stops at the shorter array: code has 3 items and label 2, so 2 records.
		assertEquals( 2, convIndexedBeanToXDataSet( indexedBean, fenvoRio, "DS_CODES", false ) ) ;
		assertEquals( "B", fenvoRio.getData( "DS_CODES", "label", 1 ) ) ;
		indexedBean.setCode( new String[0] ) ;
		// An empty code array gives 0 records, not -1.
		assertEquals( 0, convIndexedBeanToXDataSet( indexedBean, fenvoRio, "DS_EMPTY", false ) ) ;
		// NameBean has no array property, so -1 is expected.
		assertEquals( -1, convIndexedBeanToXDataSet( new NameBean(), fenvoRio, "DS_NAMES", false ) ) ;
	}
	
	
	@Test
	void resultSetCopyStartsAtTheCursorAndStoresSqlNullAsEmpty() throws Exception
	{
		try( Connection connection = itemTable() )
		{
			FenvoRio fenvoRio = new FenvoRio() ;
			ResultSet resultSet = connection.createStatement().executeQuery( "SELECT ID, NAME FROM ITEM ORDER BY ID" ) ;
			// The cursor now stands on row 1, and the copy is expected to pass over it, so record
			// 0 holds ID 2.
			resultSet.next() ;
			
			assertEquals( 2, convResultSetToXDataSet( resultSet, fenvoRio, "DS_ITEMS" ) ) ;
			assertEquals( "2", fenvoRio.getData( "DS_ITEMS", "ID", 0 ) ) ;
			// Row 3's SQL NULL name is stored as an empty cell.
			assertEquals( "", fenvoRio.getData( "DS_ITEMS", "NAME", 1 ) ) ;
			// On the exhausted result set the copy gives 0 records into DS_OUTPUT.
			assertEquals( 0, convResultSetToXDataSet( resultSet, fenvoRio ) ) ;
		}
	}
}
