package drasalia;

import java.lang.reflect.InvocationTargetException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import fenvorio.DataSet;
import fenvorio.FenvoRio;
import fenvorio.exception.XDataException;

/**
 * Static conversions between FenvoRio datasets and maps, beans and JDBC result sets. Every
 * converter catches its own exceptions, logs them, and reports failure as -1 or null.
 */
public class XDataSet5Conv
{
	/**
	 * Default dataset names. Writes into the fenvoRio use the output name, and reads from it use
	 * the input name.
	 */
	public static String DEFAULT_OUTPUT_DATASET_NAME = "DS_OUTPUT" ;
	/**
	 * Overloads with no dataset name read from this dataset while the no-name writers fill
	 * DEFAULT_OUTPUT_DATASET_NAME, so a round trip through the no-name writer and reader touches
	 * two different datasets.
	 */
	public static String DEFAULT_INPUT_DATASET_NAME = "DS_INPUT" ;
	/**
	 * Default map key and bean property under which the readers place each record's type; no
	 * writer here reads it back, so a type travels only from fenvoRio outward.
	 */
	public static String XDATASET_RECORD_TYPE = "XDATASET_RECORD_TYPE" ;
	/**
	 * Default column or property name for the record key. Writers copy a record key only when the
	 * first map or first bean has a column of this name, and readers add the stored key back under
	 * this name.
	 */
	public static String XDATASET_RECORD_KEY = "XDATASET_RECORD_KEY" ;
	
	/**
	 * Type codes cached per column by convXDataSetToRecordDataBeanList and compared with ==. A
	 * column left at the int array default 0 matches none of them and receives the raw text, so
	 * the codes must stay distinct and nonzero.
	 */
	public static int DATA_TYPE_INT = 1 ;
	public static int DATA_TYPE_LONG = 2 ;
	public static int DATA_TYPE_FLOAT = 3 ;
	public static int DATA_TYPE_DOUBLE = 4 ;
	public static int DATA_TYPE_BYTE = 5 ;
	public static int DATA_TYPE_SHORT = 6 ;
	public static int DATA_TYPE_CHAR = 7 ;
	public static int DATA_TYPE_BOOLEAN = 8 ;
	public static int DATA_TYPE_LOCALDATETIME = 9 ;
	/**
	 * The wrapper codes differ from the primitive ones only in what empty text becomes: null
	 * instead of a zero, false or NUL character.
	 */
	public static int DATA_TYPE_WRAP_INT = 10 ;
	public static int DATA_TYPE_WRAP_LONG = 11 ;
	public static int DATA_TYPE_WRAP_FLOAT = 12 ;
	public static int DATA_TYPE_WRAP_DOUBLE = 13 ;
	public static int DATA_TYPE_WRAP_BYTE = 14 ;
	public static int DATA_TYPE_WRAP_SHORT = 15 ;
	public static int DATA_TYPE_WRAP_CHAR = 16 ;
	public static int DATA_TYPE_WRAP_BOOLEAN = 17 ;
	
	
	/**
	 * Returned alone by getVersion and joined with minor_version by getFullVersion.
	 */
	private static String major_version = "XDataSet5Conv";
	private static String minor_version = "20190228" ;
	/**
	 * Shared by every converter's catch block, which logs only the exception's toString, so the
	 * stack trace is not recorded.
	 */
	private static final Log LOG = LogFactory.getLog(XDataSet5Conv.class);
	

	/**
	 * Writes every dataset in the map without registering names or columns, so fenvoRio must
	 * already know each dataset it receives.
	 */
	public static int convXDataSetMapToXDataSet( Map<String,Object> xDataSetMap, FenvoRio fenvoRio ) throws XDataException
	{
		return convXDataSetMapToXDataSet( xDataSetMap, fenvoRio, false ) ;
	}


	/**
	 * Treats each key as a dataset name and its value as that dataset's list of record maps,
	 * delegating every list to the map-list worker.
	 */
	public static int convXDataSetMapToXDataSet( Map<String,Object> xDataSetMap, FenvoRio fenvoRio, boolean setInfo ) throws XDataException
	{
		try
		{
			int xDataSetCount = 0 ;
			int xDataSetIndex = 0 ;
			String [] xDataSetNames = null ;
			List<Map<String,Object>> xDataSetValueList = null ;
			
			Set<String> keySet = xDataSetMap.keySet() ;
			xDataSetCount = keySet.size() ;
			// An empty map returns -1 before anything is written.
			if( xDataSetCount < 1 ) return -1 ;
			
			// Datasets are written in the map's key iteration order, which for a HashMap is not
			// insertion order.
			xDataSetNames = keySet.toArray( new String[0] ) ;
			
			for( xDataSetIndex = 0 ; xDataSetIndex < xDataSetCount ; xDataSetIndex++ )
			{
				// A value that is not a List throws ClassCastException here and ends the whole
				// loop with -1; a list whose elements are not maps fails inside the callee, which
				// returns -1 while the loop continues.
				xDataSetValueList = (List<Map<String, Object>>) xDataSetMap.get( xDataSetNames[ xDataSetIndex ] ) ;
				
				// The empty key name turns record keys off and true makes every map supply its own
				// columns, so maps with differing keys are all copied. Maps produced by
				// convXDataSetToXDataSetMap therefore write their XDATASET_RECORD_KEY and
				// XDATASET_RECORD_TYPE entries back as ordinary columns.
				convRecordDataMapListToXDataSet( xDataSetValueList, fenvoRio, xDataSetNames[ xDataSetIndex ], setInfo, "", true ) ;
			}
			
			// After a full loop this equals the number of datasets, e.g. 3 for keys A, B and C,
			// whatever each individual write returned.
			return xDataSetIndex ;
		}
		catch( Exception e )
		{
			// Any exception, including a null map, is logged and reported as -1; datasets written
			// before it stay in fenvoRio.
			LOG.error("convXDataSetMapToXDataSet = " + e );
			
			return -1 ;
		}
	}


	/**
	 * Writes to DEFAULT_OUTPUT_DATASET_NAME with setInfo false and the default record key name.
	 */
	public static int convRecordDataMapListToXDataSet( List<Map<String,Object>> recordDataMapList, FenvoRio fenvoRio ) throws XDataException
	{
		return convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, false ) ;
	}


	/**
	 * Same target as the two-argument form, but setInfo true first registers the dataset name and
	 * the first map's keys as its columns.
	 */
	public static int convRecordDataMapListToXDataSet( List<Map<String,Object>> recordDataMapList, FenvoRio fenvoRio, boolean setInfo ) throws XDataException
	{
		return convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, setInfo ) ;
	}

	
	/**
	 * Writes to the named dataset without registering it, so its name and columns must already be
	 * set in fenvoRio.
	 */
	public static int convRecordDataMapListToXDataSet( List<Map<String,Object>> recordDataMapList, FenvoRio fenvoRio, String xDataSetName ) throws XDataException
	{
		return convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, xDataSetName, false ) ;
	}


	public static int convRecordDataMapListToXDataSet(  List<Map<String,Object>> recordDataMapList
												,   FenvoRio fenvoRio
												,   String xDataSetName
												,   boolean setInfo
									   			)  throws XDataException
	{	
		// Passes null as the key name, which the worker resolves to XDATASET_RECORD_KEY.
		return convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, xDataSetName, setInfo, null ) ;
	}
	

	public static int convRecordDataMapListToXDataSet( List< Map<String,Object>> recordDataMapList
												, FenvoRio fenvoRio
												, String xDataSetName
												, boolean setInfo
												, String recordKeyMapPropName
												) throws XDataException
	{
		// Fixes isSetPerMap at false, so only the first map's keys decide the columns of every
		// record.
		return convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, xDataSetName, setInfo, recordKeyMapPropName, false );
	}

	
	/**
	 * Writes each map of the list as one record at its list position, with a record key set per
	 * record when enabled and found in the first map.
	 */
	public static int convRecordDataMapListToXDataSet( List<Map<String, Object>> recordDataMapList
								   			,   FenvoRio fenvoRio  
								   			,   String xDataSetName
								   			,   boolean setInfo
								   			,   String recordKeyPropName
								   			,   boolean isSetPerMap
								   			) throws XDataException
	{
		int recordIndex = 0 ;
		int columnIndex = 0 ;
		int recordCount = 0 ;
		int columnCount = 0 ;
		Map<String,Object> dataMap = null ;
		Set<String> keySet = null ;
		String[] columnNames = null ;
		String dataKey = "" ;
		Object dataValue = null ;
		Object recordKey = null ;
		DataSet dataset = null ;
		
		boolean isSetRecordKey = true ;
		String finalRecordKeyPropName = "" ;
		
		// A null key name selects XDATASET_RECORD_KEY, an empty one disables keys, and any other
		// text is used as given; e.g. "ID" makes each map's ID value its record key.
		if( recordKeyPropName == null )
		{
			finalRecordKeyPropName = XDATASET_RECORD_KEY ;
		}
		else if( recordKeyPropName.equals("") )
		{
			isSetRecordKey = false ;
		}
		else
		{
			finalRecordKeyPropName = recordKeyPropName ;
		}
		
		try
		{
			recordCount = recordDataMapList.size();
			
			// An empty list returns -1 and leaves fenvoRio untouched, even with setInfo.
			if( recordCount < 1 ) return -1 ;
			
			// Only the first map decides the column list and the key check; a first map with no
			// entries returns -1 even if later maps have some.
			dataMap = recordDataMapList.get(0) ;
			
			keySet = dataMap.keySet() ;
			columnCount = keySet.size() ;
			
			if( columnCount < 1 ) return -1 ;
			
			// The array follows the map's iteration order, and that is the column order handed to
			// setColumnNames.
			columnNames = keySet.toArray( new String[0] ) ;
			
			// With setInfo the dataset name and the first map's columns are registered before
			// writing. Without it, the name and columns in fenvoRio are left as they are.
			if( setInfo )
			{
				fenvoRio.setDataSetName( xDataSetName ) ;
				fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
			}
			
			// The handle is fetched after the optional registration, and every cell below is
			// written through it rather than through fenvoRio by name.
			dataset = fenvoRio.getOutputDataSet( xDataSetName ) ;
			
			// The key stays enabled only if the first map has a column with the key name; when it
			// lacks one, keys are skipped for all records even if later maps hold that entry.
			if( isSetRecordKey )
			{
				isSetRecordKey = false ;
				
				for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
				{
					if( columnNames[columnIndex].equals( finalRecordKeyPropName ) )
					{
						isSetRecordKey = true ;
						break ;
					}
				}
			}
			
			// The four branches cover the two flags and differ only in whether columns are re-read
			// from each map and whether a record key is set.
			if( ( isSetRecordKey == false ) && ( isSetPerMap == false ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					// In this branch a later map's extra keys are ignored and its missing keys are
					// written as empty text.
					dataMap = recordDataMapList.get( recordIndex ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataKey = columnNames[columnIndex] ;
						dataValue = dataMap.get( dataKey ) ;
						
						// Null values and absent keys both become "", and other values use
						// toString, so an Integer 7 is stored as "7".
						dataset.setData( dataKey, recordIndex, dataValue == null ? "" : dataValue.toString() ) ;
					}
				}

				// The loop leaves recordIndex at the number of maps written, e.g. 3 for a list of
				// three maps.
				return recordIndex ;
			}
			else if( ( isSetRecordKey == true ) && ( isSetPerMap == false ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					dataMap = recordDataMapList.get( recordIndex ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataKey = columnNames[columnIndex] ;
						dataValue = dataMap.get( dataKey ) ;
						
						// The key column is stored as ordinary data too, then repeated as the
						// record key below.
						dataset.setData( dataKey, recordIndex, dataValue == null ? "" : dataValue.toString() ) ;
					}
					
					// The key value is stored through String.valueOf, so a key of any type is kept.
					recordKey = dataMap.get( finalRecordKeyPropName ) ;
					
					// A map lacking the key entry, or holding null there, gets no record key for
					// that record.
					if( recordKey != null ) dataset.setRecordKey( recordIndex, String.valueOf( recordKey ) ) ;
				}

				return recordIndex ;
			}
			else if( ( isSetRecordKey == false ) && ( isSetPerMap == true ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					dataMap = recordDataMapList.get( recordIndex ) ;
					
					// Per-map mode re-reads the key set for every record, so record 0 with keys A
					// and B and record 1 with B and C write A, B and then B, C; setInfo has
					// registered only the first map's columns.
					keySet = dataMap.keySet() ;
					columnCount = keySet.size() ;
					columnNames = keySet.toArray( new String[0] ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataKey = columnNames[columnIndex] ;
						dataValue = dataMap.get( dataKey ) ;
						
						dataset.setData( dataKey, recordIndex, dataValue == null ? "" : dataValue.toString() ) ;
					}
				}

				return recordIndex ;
			}
			else
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					dataMap = recordDataMapList.get( recordIndex ) ;
					
					keySet = dataMap.keySet() ;
					columnCount = keySet.size() ;
					columnNames = keySet.toArray( new String[0] ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataKey = columnNames[columnIndex] ;
						dataValue = dataMap.get( dataKey ) ;
						
						dataset.setData( dataKey, recordIndex, dataValue == null ? "" : dataValue.toString() ) ;
					}
					
					// Keys are read from each map here, but whether they are set at all was
					// decided from the first map's columns alone.
					recordKey = dataMap.get( finalRecordKeyPropName ) ;
					
					if( recordKey != null ) dataset.setRecordKey( recordIndex, String.valueOf( recordKey ) ) ;
				}

				return recordIndex ;
			}
		}
		catch( Exception e )
		{
			// Exceptions from any branch, including a null list or a failing setData, are logged
			// and returned as -1; records already written remain.
			LOG.error("convRecordDataMapListToXDataSet = " + e );
			
			return -1 ;
		}
	}

	
	/**
	 * Reads into DEFAULT_OUTPUT_DATASET_NAME without registering its name or columns.
	 */
	public static int convResultSetToXDataSet( ResultSet resultSet, FenvoRio fenvoRio ) throws SQLException, XDataException
	{
		return convResultSetToXDataSet( resultSet, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, false ) ;
	}


	/**
	 * With setInfo true the result-set labels become the registered columns of
	 * DEFAULT_OUTPUT_DATASET_NAME.
	 */
	public static int convResultSetToXDataSet( ResultSet resultSet, FenvoRio fenvoRio, boolean setInfo ) throws SQLException, XDataException
	{
		return convResultSetToXDataSet( resultSet, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, setInfo ) ;
	}


	/**
	 * Reads into the named dataset, whose columns must already be set.
	 */
	public static int convResultSetToXDataSet( ResultSet resultSet, FenvoRio fenvoRio, String xDataSetName ) throws SQLException, XDataException
	{
		return convResultSetToXDataSet( resultSet, fenvoRio, xDataSetName, false ) ;
	}


	/**
	 * Copies every remaining row of the result set into consecutive records starting at 0, each
	 * cell as its getString text.
	 */
	public static int convResultSetToXDataSet( ResultSet resultSet
										   , FenvoRio fenvoRio
										   , String xDataSetName
									   	   , boolean setInfo
									   	   )  throws SQLException, XDataException
	{
		try
		{
			String[] columnNames = null ;
			ResultSetMetaData resultSetMetaData = null ;
			int columnCount = 0 ;
			int recordIndex = 0 ;
			int columnIndex = 0 ;
			
			resultSetMetaData = resultSet.getMetaData() ;
			
			columnCount = resultSetMetaData.getColumnCount();
			
			// A result set with no columns returns -1 before any row is read.
			if( columnCount < 1 ) return -1 ;
			
			columnNames = new String[columnCount] ;
			
			// JDBC column positions start at 1, hence the shift into the 0-based array.
			for( columnIndex = 1 ; columnIndex <= columnCount ; columnIndex++ )
			{
				// getColumnLabel gives the SQL alias when one is present, e.g. SELECT name AS n
				// yields column n, and the column name otherwise.
				columnNames[columnIndex - 1] = resultSetMetaData.getColumnLabel( columnIndex ) ;
			}
			
			if( setInfo )
			{
				fenvoRio.setDataSetName( xDataSetName ) ;
				fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
			}
			
			// recordIndex counts the rows read and is also the record each row is written to.
			recordIndex = 0 ;
			
			// The cursor is advanced to the end and not closed, so the caller still owns the
			// result set and its statement.
			while( resultSet.next() )
			{
				for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
				{
					// Values are read by column label, not position. When two columns share a label,
					// JDBC returns the first match for both, so the second column's own values are
					// not copied. SQL NULL is stored as "".
					String columnData = resultSet.getString( columnNames[columnIndex] ) ;
					// Cells are written by dataset name through fenvoRio, one setData call per
					// cell.
					fenvoRio.setData( xDataSetName, columnNames[columnIndex], recordIndex, columnData == null ? "" : columnData ) ;
				}
				
				recordIndex++ ;
			}
			
			// Zero rows returns 0 rather than -1, so an empty query is distinguishable from a
			// failure.
			return recordIndex ;
		}
		catch( Exception e )
		{
			// SQL errors from next or getString are logged and reported as -1; rows copied before
			// the error stay in the dataset.
			LOG.error("convResultSetToXDataSet = " + e );
			
			return -1 ;
		}
	}


	/**
	 * Writes one map into DEFAULT_OUTPUT_DATASET_NAME without registering columns.
	 */
	public static int convRecordDataMapToXDataSet( Map<String,Object> recordDataMap, FenvoRio fenvoRio ) throws XDataException
	{
		return convRecordDataMapToXDataSet( recordDataMap, fenvoRio, false ) ;
	}


	/**
	 * setInfo true registers the map's keys as the columns of DEFAULT_OUTPUT_DATASET_NAME first.
	 */
	public static int convRecordDataMapToXDataSet( Map<String,Object> recordDataMap, FenvoRio fenvoRio, boolean setInfo ) throws XDataException
	{
		return convRecordDataMapToXDataSet( recordDataMap, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, setInfo ) ;
	}


	/**
	 * Writes one map into the named dataset without registering it.
	 */
	public static int convRecordDataMapToXDataSet( Map<String,Object> recordDataMap, FenvoRio fenvoRio, String xDataSetName ) throws XDataException
	{
		return convRecordDataMapToXDataSet( recordDataMap, fenvoRio, xDataSetName, false ) ;
	}
	
	
	/**
	 * Writes one map into record 0 of the named dataset, replacing what is there. Values are
	 * stored through toString, and null values become "".
	 */
	public static int convRecordDataMapToXDataSet( Map<String,Object> recordDataMap, FenvoRio fenvoRio
									 	   	   , String xDataSetName
									 	   	   , boolean setInfo
									 	   	   )  throws XDataException
	{	
		try
		{
			int columnIndex = 0 ;
			// recordIndex is never advanced, so every entry lands in the same record.
			int recordIndex = 0 ;
			int columnCount = 0 ;
			String[] columnNames = null ;
			Object dataValue = null ;
			
			Set<String> keySet = recordDataMap.keySet() ;
			columnCount = keySet.size() ;
			
			// An empty map returns -1 with nothing written or registered.
			if( columnCount < 1 ) return -1 ;
			
			columnNames = keySet.toArray( new String[0] ) ;
			
			if( setInfo )
			{
				fenvoRio.setDataSetName( xDataSetName ) ;
				fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
			}
			
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				dataValue = recordDataMap.get( columnNames[columnIndex] ) ;
				
				fenvoRio.setData( xDataSetName, columnNames[columnIndex], recordIndex, dataValue == null ? "" : dataValue.toString() ) ;
			}
			
			// Returns the number of columns written, e.g. 4 for a four-entry map, not a record
			// count.
			return columnIndex ;
		}
		catch( Exception e )
		{
			// A null map or a failing setData is logged and reported as -1; entries written before
			// the failure remain.
			LOG.error("convRecordDataMapToXDataSet = " + e );
			
			return -1 ;
		}
	}



	/**
	 * Converts every dataset in fenvoRio into a list of maps with default key and type entries. A
	 * dataset whose conversion fails is stored under its name as null. The whole result is null
	 * only when an exception escapes here.
	 */
	public static Map<String,Object> convXDataSetToXDataSetMap( FenvoRio fenvoRio ) throws XDataException
	{
		try
		{
			Map<String,Object> map = new HashMap<String,Object>() ;
			// The result holds one entry per name returned here; a dataset with no columns or no
			// records maps to an empty list.
			String[] xDataSetNames = fenvoRio.getDataSetNamesArray() ;
			List<Map<String,Object>> dataList = null ;

			for( int i = 0 ; i < xDataSetNames.length ; i++ )
			{
				// Null key and type names are passed on, so the defaults are used and an empty
				// dataset yields an empty list rather than null.
				dataList = convXDataSetToRecordDataMapList( fenvoRio, xDataSetNames[i] ) ;

				map.put( xDataSetNames[i], dataList ) ;
			}

			return map ;
		}
		catch( Exception e )
		{
			LOG.error("convXDataSetToXDataSetMap = " + e );

			return null ;
		}
	}


	/**
	 * Builds a name-to-list map like convXDataSetToXDataSetMap, but every dataset becomes beans of
	 * the one class named here, so that class needs a property for each column it should receive;
	 * columns without a matching property are skipped.
	 */
	public static Map<String,Object> convXDataSetToXDataSetBean( FenvoRio fenvoRio, String recordDataBeanClassName ) throws XDataException
	{
		try
		{
			Map<String,Object> map = new HashMap<String,Object>() ;
			String[] xDataSetNames = fenvoRio.getDataSetNamesArray() ;
			List<?> dataList = null ;

			for( int i = 0 ; i < xDataSetNames.length ; i++ )
			{
				// A dataset whose conversion fails maps to null while the remaining datasets are
				// still converted.
				dataList = convXDataSetToRecordDataBeanList( fenvoRio, xDataSetNames[i], recordDataBeanClassName ) ;

				map.put( xDataSetNames[i], dataList ) ;
			}

			return map ;
		}
		catch( Exception e )
		{
			// Only an exception outside the per-dataset calls, such as from getDataSetNamesArray,
			// makes the whole result null.
			LOG.error("convXDataSetToXDataSetBean = " + e );

			return null ;
		}
	}


	/**
	 * Reads DEFAULT_INPUT_DATASET_NAME with the default key and type entry names.
	 */
	public static List<Map<String,Object>> convXDataSetToRecordDataMapList( FenvoRio fenvoRio ) throws XDataException
	{
		return convXDataSetToRecordDataMapList( fenvoRio, DEFAULT_INPUT_DATASET_NAME ) ;
	}


	/**
	 * Null key and type names select XDATASET_RECORD_KEY and XDATASET_RECORD_TYPE.
	 */
	public static List<Map<String,Object>> convXDataSetToRecordDataMapList( FenvoRio fenvoRio, String xDataSetName ) throws XDataException
	{
		return convXDataSetToRecordDataMapList( fenvoRio, xDataSetName, null, null ) ;
	}
	
	
	/**
	 * Builds one map per record, column name to stored text, and optionally adds the record's type
	 * and key under the given entry names.
	 */
	public static List<Map<String,Object>> convXDataSetToRecordDataMapList( FenvoRio fenvoRio
													 	   			   , String xDataSetName
													 	   			   , String recordKeyPropName
													 	   			   , String recordTypePropName
									 	   		 					   )  throws XDataException
	{
		try
		{
			int columnCount = 0 ;
			int recordCount = 0 ;
			int columnIndex = 0 ;
			int recordIndex = 0 ;
			List<Map<String,Object>> recordDataList = null ;
			String[] columnNames = null ;
			Map<String,Object> recordDataMap = null ;
			String recordType = "" ;
			DataSet dataset = null ;
			int[] columnIndexes = null ;
			String dataValue = null ;
			
			String finalRecordKeyPropName = "" ;
			String finalRecordTypePropName = "" ;
			boolean isSetRecordKey = true ;
			boolean isSetRecordType = true ;
			
			// Each name resolves as in the writers: null for the default, empty to leave that
			// entry out, any other text as the map key.
			if( recordKeyPropName == null )
			{
				finalRecordKeyPropName = XDATASET_RECORD_KEY ;
			}
			else if( recordKeyPropName.equals("") )
			{
				isSetRecordKey = false ;
			}
			else
			{
				finalRecordKeyPropName = recordKeyPropName ;
			}
			
			if( recordTypePropName == null )
			{
				finalRecordTypePropName = XDATASET_RECORD_TYPE ;
			}
			else if( recordTypePropName.equals("") )
			{
				isSetRecordType = false ;
			}
			else
			{
				finalRecordTypePropName = recordTypePropName ;
			}
			
			// The list is created before the early exits, so no columns or no records give an
			// empty list rather than null.
			recordDataList = new LinkedList<Map<String,Object>>() ;
			
			columnNames = fenvoRio.getColumnNamesArray( xDataSetName ) ;
			columnCount = columnNames.length ;
			
			// Columns are checked before records; either count below 1 ends the call with the
			// empty list.
			if( columnCount < 1 ) return recordDataList ;
			
			recordCount = fenvoRio.getRecordCount( xDataSetName ) ;
			
			if( recordCount < 1 ) return recordDataList ;
			
			// Read through the input-side dataset, whereas the writers go through
			// getOutputDataSet.
			dataset = fenvoRio.getInputDataSet( xDataSetName ) ;
			
			columnIndexes = new int[columnCount] ;
			
			// Column positions are looked up once by name so that each cell read below uses the
			// index form of getData instead of a name per record.
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				columnIndexes[columnIndex] = dataset.getColumnIndex( columnNames[columnIndex] ) ;
			}
			
			// The four branches differ only in which of the type and key entries are added after
			// the column values.
			if( ( isSetRecordKey == true ) && ( isSetRecordType == true ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					// Each record gets a fresh HashMap, so entry order in a returned map does not
					// follow the dataset's column order.
					recordDataMap = new HashMap<String,Object>() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = dataset.getData( columnIndexes[ columnIndex ], recordIndex ) ;
						
						// A stored value equal to the text "null" is returned as "", so that text
						// cannot round-trip; other values, including a null from getData, pass
						// through unchanged.
						if( "null".equals( dataValue ) ) dataValue = "" ;
						
						recordDataMap.put( columnNames[columnIndex], dataValue ) ;
					}
					
					recordType = dataset.getRecordType( recordIndex ) ;
					
					// A record with an empty type is reported as "N"; any other type string is
					// copied as is.
					if( recordType.length() == 0 )
					{
						recordDataMap.put( finalRecordTypePropName, "N" ) ;
					}
					else
					{
						recordDataMap.put( finalRecordTypePropName, recordType ) ;
					}
					
					// The key entry is put after the columns, so a column with the same name is
					// overwritten by the stored record key; the type entry above behaves the same
					// way.
					recordDataMap.put( finalRecordKeyPropName, dataset.getRecordKey( recordIndex ) ) ;
					
					recordDataList.add( recordDataMap ) ;
				}
				
				return recordDataList ;
			}
			else if( ( isSetRecordKey == true ) && ( isSetRecordType == false ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataMap = new HashMap<String,Object>() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						if( "null".equals( dataValue ) ) dataValue = "" ;
						
						recordDataMap.put( columnNames[columnIndex], dataValue ) ;
					}
					
					// Without a type name, the map still carries the stored record key under the
					// resolved key name.
					recordDataMap.put( finalRecordKeyPropName, dataset.getRecordKey( recordIndex ) ) ;
					
					recordDataList.add( recordDataMap ) ;
				}
				
				return recordDataList ;
			}
			else if( ( isSetRecordKey == false ) && ( isSetRecordType == true ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataMap = new HashMap<String,Object>() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						if( "null".equals( dataValue ) ) dataValue = "" ;
						
						recordDataMap.put( columnNames[columnIndex], dataValue ) ;
					}
					
					// Without a key name, only the type entry is added, with "N" standing in for
					// an empty type.
					recordType = dataset.getRecordType( recordIndex ) ;
					
					if( recordType.length() == 0 )
					{
						recordDataMap.put( finalRecordTypePropName, "N" ) ;
					}
					else
					{
						recordDataMap.put( finalRecordTypePropName, recordType ) ;
					}
					
					recordDataList.add( recordDataMap ) ;
				}
				
				return recordDataList ;
			}
			else
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataMap = new HashMap<String,Object>() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						if( "null".equals( dataValue ) ) dataValue = "" ;
						
						recordDataMap.put( columnNames[columnIndex], dataValue ) ;
					}
					
					// With both names empty the maps hold exactly the dataset's columns.
					recordDataList.add( recordDataMap ) ;
				}
					
				return recordDataList ;
			}
		}
		catch( Exception e )
		{
			// Any exception is logged and gives null instead of a list, which callers must tell
			// apart from the empty list of an empty dataset.
			LOG.error("convXDataSetToRecordDataMapList = " + e );
			
			return null ;
		}
	}


	/**
	 * Reads record 0 of DEFAULT_INPUT_DATASET_NAME into a single map.
	 */
	public static Map<String,Object> convXDataSetToRecordDataMap( FenvoRio fenvoRio ) throws XDataException
	{
		return convXDataSetToRecordDataMap( fenvoRio, DEFAULT_INPUT_DATASET_NAME ) ;
	}


	/**
	 * Copies only record 0 of the dataset into one map with the default type and key entries; with
	 * no columns or no records an empty map is returned, and any exception gives null.
	 */
	public static Map<String,Object> convXDataSetToRecordDataMap( FenvoRio fenvoRio, String xDataSetName ) throws XDataException
	{
		try
		{
			int recordCount = 0 ;
			// recordIndex is never advanced, so records after the first are ignored.
			int recordIndex = 0 ;
			int columnCount = 0 ;
			int columnIndex = 0 ;
			HashMap<String,Object> recordDataMap = new HashMap<String,Object>() ;
			String[] columnNames = null ;
			
			columnCount = fenvoRio.getColumnCount( xDataSetName ) ;
			
			if( columnCount < 1 ) return recordDataMap  ;
			
			columnNames = fenvoRio.getColumnNamesArray( xDataSetName ) ;
			
			recordCount = fenvoRio.getRecordCount( xDataSetName ) ;
			
			if( recordCount < 1 ) return recordDataMap  ;
			
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				// Values come through fenvoRio.getData by name and are not altered, so unlike the
				// list reader the text "null" is kept.
				recordDataMap.put( columnNames[columnIndex], fenvoRio.getData( xDataSetName, columnNames[columnIndex], recordIndex ) ) ;
			}
			
			// An empty type becomes "N", as in the list reader; the type is fetched a second time
			// for the non-empty case.
			if( fenvoRio.getRecordType( xDataSetName, recordIndex ).length() == 0 )
			{
				recordDataMap.put( XDATASET_RECORD_TYPE, "N" ) ;
			}
			else
			{
				recordDataMap.put( XDATASET_RECORD_TYPE, fenvoRio.getRecordType( xDataSetName, recordIndex ) ) ;
			}
			
			// Type and key are stored under the fixed default names and overwrite any column with
			// the same name.
			recordDataMap.put( XDATASET_RECORD_KEY, fenvoRio.getRecordKey( xDataSetName, recordIndex ) ) ;
			
			return recordDataMap ;
		}
		catch( Exception e )
		{
			LOG.error("convXDataSetToRecordDataMap = " + e );
			
			return null ;
		}
	}
	
	
	/**
	 * Writes beans into DEFAULT_OUTPUT_DATASET_NAME without registering columns, keyed by
	 * XDATASET_RECORD_KEY when the first bean has that property.
	 */
	public static int convRecordDataBeanListToXDataSet( List<?> recordDataBeanList, FenvoRio fenvoRio )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME ) ;
	}
	
	public static int convRecordDataBeanListToXDataSet( List<?> recordDataBeanList, FenvoRio fenvoRio, String xDataSetName )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, xDataSetName, false ) ;
	}
	
	
	/**
	 * setInfo true registers the first bean's property names as the columns of
	 * DEFAULT_OUTPUT_DATASET_NAME.
	 */
	public static int convRecordDataBeanListToXDataSet( List<?> recordDataBeanList, FenvoRio fenvoRio, boolean setInfo )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, setInfo ) ;
	}
	
	
	public static int convRecordDataBeanListToXDataSet( List<?> recordDataBeanList, FenvoRio fenvoRio, String xDataSetName, boolean setInfo )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, xDataSetName, setInfo, null ) ;
	}
	
	
	/**
	 * A null key property name is resolved to XDATASET_RECORD_KEY by the worker.
	 */
	public static int convRecordDataBeanListToXDataSet( List<?> recordDataBeanList, FenvoRio fenvoRio, String xDataSetName, boolean setInfo, String recordKeyBeanPropName )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanListToXDataSet( recordDataBeanList, fenvoRio, xDataSetName, setInfo, recordKeyBeanPropName, false ) ;
	}
	
	
	/**
	 * Writes each bean of the list as one record at its list position, taking column names from
	 * the bean's readable properties rather than map keys.
	 */
	public static int convRecordDataBeanListToXDataSet( List<?> recordDataBeanList
								   		, FenvoRio fenvoRio  
								   		, String xDataSetName
								   		, boolean setInfo
								   		, String recordKeyPropName
								   		, boolean isSetPerBean
								   		)  throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		try
		{
			int columnCount = 0 ;
			int columnIndex = 0 ;
			int recordIndex = 0 ;
			int recordCount = 0 ;
			String[] columnNames = null ;
			Object recordDataBean = null ;
			Map<String,Object> propertyMap = null ;
			Set<String> keySet = null ;
			String dataValue = "" ;
			boolean isSetRecordKey = true ;
			DataSet dataset = null ;
			String finalRecordKeyPropName = "" ;
			
			// The key name resolves as in the map writer: null for the default, empty to disable
			// keys, other text used as the property name.
			if( recordKeyPropName == null )
			{
				finalRecordKeyPropName = XDATASET_RECORD_KEY ;
			}
			else if( recordKeyPropName.equals("") )
			{
				isSetRecordKey = false ;
			}
			else
			{
				finalRecordKeyPropName = recordKeyPropName ;
			}

			// An empty list returns -1 before any bean is inspected.
			recordCount = recordDataBeanList.size() ;
			if( recordCount < 1 ) return -1 ;
			
			// describe lists every readable property of the first bean; the class property from
			// getClass is removed so it does not become a column.
			propertyMap = PropertyUtils.describe( recordDataBeanList.get( 0 ) ) ;
			
			propertyMap.remove( "class" ) ;
			
			keySet = propertyMap.keySet() ;
			columnCount = keySet.size() ;
			
			// A bean with no readable properties other than class returns -1.
			if( columnCount < 1 ) return -1 ;
			
			columnNames = keySet.toArray( new String[0] ) ;
		
			if( setInfo )
			{
				fenvoRio.setDataSetName( xDataSetName ) ;
				fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
			}
		
			dataset = fenvoRio.getOutputDataSet( xDataSetName ) ;
		
			// As with maps, keys are written only if the first bean has a readable property with
			// the key name.
			if( isSetRecordKey )
			{
				isSetRecordKey = false ;
			
				for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
				{
					if( columnNames[columnIndex].equals( finalRecordKeyPropName ) )
					{
						isSetRecordKey = true ;
						break ;
					}
				}
			}
			
			// The branches mirror the map writer: per-bean mode re-describes every bean, and key
			// mode adds one setRecordKey call per record.
			if( ( isSetRecordKey == false ) && ( isSetPerBean == false ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanList.get( recordIndex ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						// getSimpleProperty reads each property and String.valueOf turns its value
						// into text, e.g. an int 5 into "5" and null into "null", which the next
						// check maps to "".
						dataValue = String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, columnNames[columnIndex] ) ) ;
						
						if( dataValue == null ) dataValue = "" ;
						else if( dataValue.equals( "null" ) ) dataValue = "" ;
						
						dataset.setData( columnNames[columnIndex], recordIndex, dataValue ) ;
					}
				}

				return recordIndex ;
			}
			else if( ( isSetRecordKey == true ) && ( isSetPerBean == false ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanList.get( recordIndex ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, columnNames[columnIndex] ) ) ;
						
						if( dataValue == null ) dataValue = "" ;
						else if( dataValue.equals( "null" ) ) dataValue = "" ;
						
						dataset.setData( columnNames[columnIndex], recordIndex, dataValue ) ;
					}
					
					// The key is written even when the property is null, as the text "null",
					// because the empty-string mapping used for columns is not applied here.
					dataset.setRecordKey( recordIndex, String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, finalRecordKeyPropName ) ) ) ;
				}

				return recordIndex ;
			}
			else if( ( isSetRecordKey == false ) && ( isSetPerBean == true ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanList.get( recordIndex ) ;
				
					// Per-bean mode re-describes each bean, so a list mixing bean classes writes
					// each bean's own properties into its record.
					propertyMap = PropertyUtils.describe( recordDataBeanList.get( recordIndex ) ) ;
					propertyMap.remove( "class" ) ;
					keySet = propertyMap.keySet() ;
					columnCount = keySet.size() ;
					columnNames = keySet.toArray( new String[0] ) ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, columnNames[columnIndex] ) ) ;
						
						if( dataValue == null ) dataValue = "" ;
						else if( dataValue.equals( "null" ) ) dataValue = "" ;
						
						dataset.setData( columnNames[columnIndex], recordIndex, dataValue ) ;
					}
				}

				return recordIndex ;
			}
			else
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanList.get( recordIndex ) ;
					
					propertyMap = PropertyUtils.describe( recordDataBeanList.get( recordIndex ) ) ;
					propertyMap.remove( "class" ) ;
					keySet = propertyMap.keySet() ;
					columnCount = keySet.size() ;
					columnNames = keySet.toArray( new String[0] ) ;
				
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						dataValue = String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, columnNames[columnIndex] ) ) ;
						
						if( dataValue == null ) dataValue = "" ;
						else if( dataValue.equals( "null" ) ) dataValue = "" ;
						
						dataset.setData( columnNames[columnIndex], recordIndex, dataValue ) ;
					}
					
					// In per-bean mode the key is read from every bean, which throws for a bean
					// lacking the key property even though the first bean had it.
					dataset.setRecordKey( recordIndex, String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, finalRecordKeyPropName ) ) ) ;
				}

				return recordIndex ;
			}
		}
		catch( Exception e )
		{
			// Because every Exception is caught here, the declared checked exceptions are logged
			// and turned into -1 instead of reaching the caller; records written before the
			// failure remain.
			LOG.error("convRecordDataBeanListToXDataSet = " + e );
			
			return -1 ;
		}
	}
	
	
	/**
	 * Writes one bean into record 0 of DEFAULT_OUTPUT_DATASET_NAME without registering columns.
	 */
	public static int convRecordDataBeanToXDataSet( Object recordDataBean, FenvoRio fenvoRio )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanToXDataSet( recordDataBean, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME ) ;
	}
	
	
	public static int convRecordDataBeanToXDataSet( Object recordDataBean, FenvoRio fenvoRio, String xDataSetName )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanToXDataSet( recordDataBean, fenvoRio, xDataSetName, false ) ;
	}
	
	
	/**
	 * setInfo true registers the bean's property names as the columns of
	 * DEFAULT_OUTPUT_DATASET_NAME.
	 */
	public static int convRecordDataBeanToXDataSet( Object recordDataBean, FenvoRio fenvoRio, boolean setInfo )
				throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{
		return convRecordDataBeanToXDataSet( recordDataBean, fenvoRio, DEFAULT_OUTPUT_DATASET_NAME, setInfo ) ;
	}
	
	
	/**
	 * Writes every readable property of one bean, except class, into record 0 of the named
	 * dataset.
	 */
	public static int convRecordDataBeanToXDataSet(  Object recordDataBean
									   , FenvoRio fenvoRio
									   , String xDataSetName
									   , boolean setInfo
									   )  throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, XDataException
	{	
		try
		{
			int columnIndex = 0 ;
			// recordIndex is never advanced, so all properties go into record 0.
			int recordIndex = 0 ;
			int columnCount = 0 ;
			String[] columnNames = null ;
			String dataValue = null ;
			
			Map<String,Object> propertyMap = PropertyUtils.describe( recordDataBean ) ;
			propertyMap.remove( "class" ) ;
			
			Set<String> keySet = propertyMap.keySet() ;
			columnCount = keySet.size() ;
			
			// A bean with no readable properties besides class returns -1 with nothing written.
			if( columnCount < 1 ) return -1 ;
			
			columnNames = keySet.toArray( new String[0] ) ;
			
			if( setInfo )
			{
				fenvoRio.setDataSetName( xDataSetName ) ;
				fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
			}
			
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				// The same text rule as the list writer applies: null properties become "" and
				// other values their String.valueOf text.
				dataValue = String.valueOf( PropertyUtils.getSimpleProperty( recordDataBean, columnNames[columnIndex] ) ) ;
				
				if( dataValue == null ) dataValue = "" ;
				else if( dataValue.equals( "null" ) ) dataValue = "" ;
				
				fenvoRio.setData( xDataSetName, columnNames[columnIndex], recordIndex, dataValue ) ;
			}
			
			// Returns the number of properties written, e.g. 3 for a bean with three readable
			// properties besides class.
			return columnIndex ;
		}
		catch( Exception e )
		{
			LOG.error("convRecordDataBeanToXDataSet = " + e );
			
			return -1 ;
		}
	}
	
	
	/**
	 * Reads DEFAULT_INPUT_DATASET_NAME into beans of the named class with the default key and type
	 * property names.
	 */
	public static List convXDataSetToRecordDataBeanList( FenvoRio fenvoRio, String recordDataBeanClassName )
				throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		return convXDataSetToRecordDataBeanList( fenvoRio, DEFAULT_INPUT_DATASET_NAME, recordDataBeanClassName ) ;
	}
	
	
	/**
	 * Null key and type names make the worker look for XDATASET_RECORD_KEY and
	 * XDATASET_RECORD_TYPE properties on the bean.
	 */
	public static List convXDataSetToRecordDataBeanList( FenvoRio fenvoRio, String xDataSetName, String recordDataBeanClassName )
				throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		return convXDataSetToRecordDataBeanList( fenvoRio, xDataSetName, recordDataBeanClassName, null, null ) ;
	}
	
	
	/**
	 * Builds one new bean per record from a class loaded by name, setting each column onto the
	 * like-named property after converting its text to that property's type; columns without a
	 * property are skipped.
	 */
	public static List convXDataSetToRecordDataBeanList( FenvoRio fenvoRio
								   				   , String xDataSetName
								   				   , String recordDataBeanClassName
								   				   , String recordKeyPropName
								   				   , String recordTypePropName
								   				   )
	{
		try
		{
			Object recordDataBean = null ;
			Class recordDataBeanClass = null ;
			LinkedList <Object>recordDataBeanList = new LinkedList<Object>() ;
			String recordType = "" ;
			Class<?> propertyType = null ;
			DataSet dataset = null ;
			int recordCount = 0 ;
			int recordIndex = 0 ;
			int columnCount = 0 ;
			int columnIndex = 0 ;
			Object objData = null ;
			String strData = "" ;
			String[] columnNames = null ;
			int[] columnIndexes = null ;
			int[] propertyTypes = null ;
			String dataType = "" ;
			
			String finalRecordKeyPropName = "" ;
			String finalRecordTypePropName = "" ;
			boolean isSetRecordKey = true ;
			boolean isSetRecordType = true ;
			
			// Key and type names resolve as in the map reader: null for the default, empty to
			// leave them out, other text used as a property name.
			if( recordKeyPropName == null )
			{
				finalRecordKeyPropName = XDATASET_RECORD_KEY ;
			}
			else if( recordKeyPropName.equals("") )
			{
				isSetRecordKey = false ;
			}
			else
			{
				finalRecordKeyPropName = recordKeyPropName ;
			}
			
			if( recordTypePropName == null )
			{
				finalRecordTypePropName = XDATASET_RECORD_TYPE ;
			}
			else if( recordTypePropName.equals("") )
			{
				isSetRecordType = false ;
			}
			else
			{
				finalRecordTypePropName = recordTypePropName ;
			}
			
			// No columns or no records return the empty list before the bean class is even loaded.
			columnCount = fenvoRio.getColumnCount( xDataSetName ) ;
			
			if( columnCount < 1 ) return recordDataBeanList ;
			
			columnNames = fenvoRio.getColumnNamesArray( xDataSetName ) ;
			
			recordCount = fenvoRio.getRecordCount( xDataSetName ) ;
			
			if( recordCount < 1 ) return recordDataBeanList ;
			
			// The class must be loadable here and have an accessible no-argument constructor for
			// newInstance; otherwise the call ends with null.
			recordDataBeanClass = Class.forName( recordDataBeanClassName ) ;
			
			dataset = fenvoRio.getInputDataSet( xDataSetName ) ;
			
			columnIndexes = new int[columnCount] ;
			propertyTypes = new int[columnCount] ;
			
			// This first instance is used only to look up property types; every record later gets
			// a fresh instance.
			recordDataBean = recordDataBeanClass.newInstance() ;
			
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				columnIndexes[columnIndex] = dataset.getColumnIndex( columnNames[columnIndex] ) ;
				// getPropertyType returns null when the bean has no property of that name; the
				// column then keeps type code 0 and is skipped at assignment time.
				propertyType = PropertyUtils.getPropertyType( recordDataBean, columnNames[columnIndex] ) ;
				
				if( propertyType == null ) continue ;
				
				// Types are matched by class name: primitives report names such as int and
				// wrappers full names such as java.lang.Integer. Types outside the list, String
				// included, keep code 0 and receive the raw text.
				dataType = propertyType.getName() ;
				
				if( "int".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_INT ;
				}
				else if( "long".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_LONG ;
				}
				else if( "float".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_FLOAT ;
				}
				else if( "double".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_DOUBLE ;
				}
				else if( "boolean".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_BOOLEAN ;
				}
				else if( "char".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_CHAR ;
				}
				else if( "java.time.LocalDateTime".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_LOCALDATETIME ;
				}
				else if( "short".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_SHORT ;
				}
				else if( "byte".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_BYTE ;
				}
				else if( "java.lang.Integer".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_INT ;
				}
				else if( "java.lang.Long".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_LONG ;
				}
				else if( "java.lang.Float".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_FLOAT ;
				}
				else if( "java.lang.Double".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_DOUBLE ;
				}
				else if( "java.lang.Boolean".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_BOOLEAN ;
				}
				else if( "java.lang.Character".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_CHAR ;
				}
				else if( "java.lang.Short".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_SHORT ;
				}
				else if( "java.lang.Byte".equals( dataType ) )
				{
					propertyTypes[columnIndex] = DATA_TYPE_WRAP_BYTE ;
				}
			}
			
			// A key or type property missing on the bean switches that feature off, so a bean
			// without XDATASET_RECORD_KEY still converts.
			if( isSetRecordKey )
			{
				propertyType = PropertyUtils.getPropertyType( recordDataBean, finalRecordKeyPropName ) ;
				
				if( propertyType == null ) isSetRecordKey = false ;
			}
			
			if( isSetRecordType )
			{
				propertyType = PropertyUtils.getPropertyType( recordDataBean, finalRecordTypePropName ) ;
				
				if( propertyType == null ) isSetRecordType = false ;
			}
			
			// The four branches share the same per-column conversion and differ only in the type
			// and key assignments made after it.
			if( ( isSetRecordKey == true ) && ( isSetRecordType == true ) )
			{
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					// A new instance per record keeps the beans in the list independent of each
					// other.
					recordDataBean = recordDataBeanClass.newInstance() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						strData = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						// A null cell is treated as empty and converts like "" below.
						if( strData == null ) strData = "" ;
						
						// Primitive targets get a zero-like value for empty text: 0, 0L, 0f, 0d,
						// false, the NUL character or a zero short or byte. Otherwise the text is
						// parsed, and text such as "abc" for an int throws NumberFormatException,
						// which discards the whole list and returns null.
						if( propertyTypes[columnIndex] == DATA_TYPE_INT )
						{
							if( "".equals( strData ) )
							{
								objData = 0 ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = 0L ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = 0f ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = 0d ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = false ;
							}
							else
							{
								// parseBoolean gives true only for "true" in any letter case; "Y"
								// or "1" become false.
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = '\0' ;
							}
							else
							{
								// Only the first character is kept, so "AB" becomes 'A'.
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LOCALDATETIME )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								// The text must be in ISO-8601 local date-time form with a T
								// between date and time; empty text leaves the property null.
								objData = LocalDateTime.parse( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = (short) 0 ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = (byte) 0 ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_INT )
						{
							// Wrapper targets receive null for empty text, so a missing number
							// stays distinguishable from zero.
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else
						{
							// For unlisted types the text "null" becomes "" and anything else is
							// passed unchanged; a property whose type cannot take a String makes
							// setSimpleProperty throw, ending the call with null.
							if( "null".equals( strData ) )
							{
								objData = "" ;
							}
							else
							{
								objData = strData ;
							}
						}
						
						// The type is looked up again on the fresh instance; null here means the
						// column has no property and is skipped.
						propertyType = PropertyUtils.getPropertyType( recordDataBean, columnNames[columnIndex] ) ;
						
						if( propertyType == null ) continue ;
						
						PropertyUtils.setSimpleProperty( recordDataBean, columnNames[columnIndex], objData ) ;
					}
					
					// The type property receives a String, "N" for an empty stored type or the
					// stored type text, so it must accept a String.
					recordType = dataset.getRecordType( recordIndex ) ;
					
					if( recordType.length() == 0 )
					{
						PropertyUtils.setSimpleProperty( recordDataBean, finalRecordTypePropName, "N" ) ;
					}
					else
					{
						PropertyUtils.setSimpleProperty( recordDataBean, finalRecordTypePropName, recordType ) ;
					}
					
					// The stored record key is assigned unchanged, so the key property must accept
					// the value getRecordKey returns.
					PropertyUtils.setSimpleProperty( recordDataBean, finalRecordKeyPropName, dataset.getRecordKey( recordIndex ) ) ;
					
					recordDataBeanList.add( recordDataBean ) ;
				}
				
				return recordDataBeanList ;
			}
			else if( ( isSetRecordKey == true ) && ( isSetRecordType == false ) )
			{
				// Same conversion as above, followed only by the key assignment because the bean
				// has no type property or the type name was empty.
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanClass.newInstance() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						strData = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						if( strData == null ) strData = "" ;
						
						if( propertyTypes[columnIndex] == DATA_TYPE_INT )
						{
							if( "".equals( strData ) )
							{
								objData = 0 ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = 0L ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = 0f ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = 0d ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = false ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = '\0' ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LOCALDATETIME )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = LocalDateTime.parse( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = (short) 0 ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = (byte) 0 ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_INT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else
						{
							if( "null".equals( strData ) )
							{
								objData = "" ;
							}
							else
							{
								objData = strData ;
							}
						}
						
						propertyType = PropertyUtils.getPropertyType( recordDataBean, columnNames[columnIndex] ) ;
						
						if( propertyType == null ) continue ;
						
						PropertyUtils.setSimpleProperty( recordDataBean, columnNames[columnIndex], objData ) ;
					}
					
					PropertyUtils.setSimpleProperty( recordDataBean, finalRecordKeyPropName, dataset.getRecordKey( recordIndex ) ) ;
					
					recordDataBeanList.add( recordDataBean ) ;
				}
				
				return recordDataBeanList ;
			}
			else if( ( isSetRecordKey == false ) && ( isSetRecordType == true ) )
			{
				// Same conversion as above, followed only by the type assignment because the bean
				// has no key property or the key name was empty.
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanClass.newInstance() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						strData = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						if( strData == null ) strData = "" ;
						
						if( propertyTypes[columnIndex] == DATA_TYPE_INT )
						{
							if( "".equals( strData ) )
							{
								objData = 0 ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = 0L ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = 0f ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = 0d ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = false ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = '\0' ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LOCALDATETIME )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = LocalDateTime.parse( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = (short) 0 ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = (byte) 0 ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_INT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else
						{
							if( "null".equals( strData ) )
							{
								objData = "" ;
							}
							else
							{
								objData = strData ;
							}
						}
						
						propertyType = PropertyUtils.getPropertyType( recordDataBean, columnNames[columnIndex] ) ;
						
						if( propertyType == null ) continue ;
						
						PropertyUtils.setSimpleProperty( recordDataBean, columnNames[columnIndex], objData ) ;
					}
					
					recordType = dataset.getRecordType( recordIndex ) ;
					
					if( recordType.length() == 0 )
					{
						PropertyUtils.setSimpleProperty( recordDataBean, finalRecordTypePropName, "N" ) ;
					}
					else
					{
						PropertyUtils.setSimpleProperty( recordDataBean, finalRecordTypePropName, recordType ) ;
					}
					
					recordDataBeanList.add( recordDataBean ) ;
				}
				
				return recordDataBeanList ;
			}
			else
			{
				// Only the column values are set; neither the key nor the type is assigned.
				for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
				{
					recordDataBean = recordDataBeanClass.newInstance() ;
					
					for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
					{
						strData = dataset.getData( columnIndexes[columnIndex], recordIndex ) ;
						
						if( strData == null ) strData = "" ;
						
						if( propertyTypes[columnIndex] == DATA_TYPE_INT )
						{
							if( "".equals( strData ) )
							{
								objData = 0 ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = 0L ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = 0f ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = 0d ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = false ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = '\0' ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_LOCALDATETIME )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = LocalDateTime.parse( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = (short) 0 ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = (byte) 0 ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_INT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Integer.parseInt( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_LONG )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Long.parseLong( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_FLOAT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Float.parseFloat( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_DOUBLE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Double.parseDouble( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BOOLEAN )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Boolean.parseBoolean( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_CHAR )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Character.valueOf( strData.charAt( 0 ) ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_SHORT )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Short.parseShort( strData ) ;
							}
						}
						else if( propertyTypes[columnIndex] == DATA_TYPE_WRAP_BYTE )
						{
							if( "".equals( strData ) )
							{
								objData = null ;
							}
							else
							{
								objData = Byte.parseByte( strData ) ;
							}
						}
						else
						{
							if( "null".equals( strData ) )
							{
								objData = "" ;
							}
							else
							{
								objData = strData ;
							}
						}
						
						propertyType = PropertyUtils.getPropertyType( recordDataBean, columnNames[columnIndex] ) ;
					
						if( propertyType == null ) continue ;
						
						PropertyUtils.setSimpleProperty( recordDataBean, columnNames[columnIndex], objData ) ;
					}
					
					recordDataBeanList.add( recordDataBean ) ;
				}
				
				return recordDataBeanList ;
			}
		}
		catch( Exception e )
		{
			// Any conversion, reflection or class-loading failure discards the partly built list
			// and returns null.
			LOG.error("convXDataSetToRecordDataBeanList = " + e );
			
			return null ;
		}
	}
	
	
	/**
	 * Reads record 0 of DEFAULT_INPUT_DATASET_NAME into a new bean of the named class.
	 */
	public static Object convXDataSetToRecordDataBean( FenvoRio fenvoRio, String recordDataBeanClassName )
				throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		return convXDataSetToRecordDataBean( fenvoRio, DEFAULT_INPUT_DATASET_NAME, recordDataBeanClassName ) ;
	}
	
	
	/**
	 * Loads the class, creates one instance and fills it from record 0 through the int-returning
	 * overload.
	 */
	public static Object convXDataSetToRecordDataBean( FenvoRio fenvoRio, String xDataSetName, String recordDataBeanClassName )
				throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		try
		{
			Object recordDataBean = null ;
			Class<?> simpleBeanClass = null ;
			
			simpleBeanClass = Class.forName( recordDataBeanClassName ) ;
			
			recordDataBean = simpleBeanClass.newInstance() ;
			
			// The fill result is not checked, so a dataset with no columns or records still
			// returns the new, unfilled bean; null is returned only when loading or construction
			// fails.
			convXDataSetToRecordDataBean( fenvoRio, xDataSetName, recordDataBean ) ;
			
			return recordDataBean ;
		}
		catch( Exception e )
		{
			LOG.error("convXDataSetToRecordDataBean = " + e );
			
			return null ;
		}
	}


	/**
	 * Fills an existing bean from record 0 of DEFAULT_INPUT_DATASET_NAME.
	 */
	public static int convXDataSetToRecordDataBean( FenvoRio fenvoRio, Object recordDataBean )
				throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		return convXDataSetToRecordDataBean( fenvoRio, DEFAULT_INPUT_DATASET_NAME, recordDataBean ) ;
	}
	

	/**
	 * Fills an existing bean from record 0 of the dataset and returns the dataset's column count,
	 * including columns skipped for lack of a property.
	 */
	public static int convXDataSetToRecordDataBean( FenvoRio fenvoRio, String xDataSetName, Object recordDataBean )
				throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		try
		{
			int columnCount = 0 ;
			int columnIndex = 0 ;
			// recordIndex is never advanced, so only the first record is read.
			int recordIndex = 0 ;
			int recordCount = 0 ;
			DataSet dataset = null ;
			Object objData = null ;
			String strData = "" ;
			Class<?> propertyType = null ;
			String[] columnNames = null ;
			String[] propertyTypeNames = null ;
	
			columnCount = fenvoRio.getColumnCount( xDataSetName ) ;
	
			if( columnCount < 1 ) return -1 ;
			
			columnNames = fenvoRio.getColumnNamesArray( xDataSetName ) ;
	
			recordCount = fenvoRio.getRecordCount( xDataSetName ) ;
			
			if( recordCount < 1 ) return -1 ;
			
			dataset = fenvoRio.getInputDataSet( xDataSetName ) ;
			
			// A null entry in this array marks a column the bean has no property for.
			propertyTypeNames = new String[columnCount] ;
			
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				propertyType = PropertyUtils.getPropertyType( recordDataBean, columnNames[columnIndex] ) ;
				
				if( propertyType == null ) continue ;
				
				propertyTypeNames[columnIndex] = propertyType.getName() ;
			}
			
			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
			{
				// Cells are read by column name, not by a cached index as in the list reader.
				strData = dataset.getData( columnNames[columnIndex], recordIndex ) ;
				
				if( strData == null ) strData = "" ;
				
				// Columns without a property are skipped, so the bean's other properties keep
				// their current values.
				if( propertyTypeNames[columnIndex] == null ) continue ;
						
				// Conversion follows the list reader: primitives become zero or false on empty
				// text, wrappers and LocalDateTime become null, and unlisted types receive the
				// text with "null" mapped to "".
				if( "int".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = 0 ;
	    			}
	    			else
	    			{
	    				objData = Integer.parseInt( strData ) ;
	    			}
				}
				else if( "long".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = 0L ;
	    			}
	    			else
	    			{
	    				objData = Long.parseLong( strData ) ;
	    			}
				}
				else if( "float".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = 0f ;
	    			}
	    			else
	    			{
	    				objData = Float.parseFloat( strData ) ;
	    			}
				}
				else if( "double".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = 0d ;
	    			}
	    			else
	    			{
	    				objData = Double.parseDouble( strData ) ;
	    			}
				}
				else if( "boolean".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = false ;
	    			}
	    			else
	    			{
	    				objData = Boolean.parseBoolean( strData ) ;
	    			}
				}
				else if( "char".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = '\0' ;
	    			}
	    			else
	    			{
	    				objData = Character.valueOf( strData.charAt( 0 ) ) ;
	    			}
				}
				else if( "java.time.LocalDateTime".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = LocalDateTime.parse( strData ) ;
	    			}
				}
				else if( "short".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = (short) 0 ;
	    			}
	    			else
	    			{
	    				objData = Short.parseShort( strData ) ;
	    			}
				}
				else if( "byte".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = (byte) 0 ;
	    			}
	    			else
	    			{
	    				objData = Byte.parseByte( strData ) ;
	    			}
				}
				else if( "java.lang.Integer".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Integer.parseInt( strData ) ;
	    			}
				}
				else if( "java.lang.Long".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Long.parseLong( strData ) ;
	    			}
				}
				else if( "java.lang.Float".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Float.parseFloat( strData ) ;
	    			}
				}
				else if( "java.lang.Double".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Double.parseDouble( strData ) ;
	    			}
				}
				else if( "java.lang.Boolean".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Boolean.parseBoolean( strData ) ;
	    			}
				}
				else if( "java.lang.Character".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Character.valueOf( strData.charAt( 0 ) ) ;
	    			}
				}
				else if( "java.lang.Short".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Short.parseShort( strData ) ;
	    			}
				}
				else if( "java.lang.Byte".equals( propertyTypeNames[columnIndex] ) )
				{
	    			if( "".equals( strData ) )
	    			{
	    				objData = null ;
	    			}
	    			else
	    			{
	    				objData = Byte.parseByte( strData ) ;
	    			}
				}
				else
				{
	    			if( "null".equals( strData ) )
	    			{
	    				objData = "" ;
	    			}
	    			else
	    			{
	    				objData = strData ;
	    			}
				}
				
				// A parse or type mismatch throws here or above, leaving earlier properties set
				// and returning -1.
				PropertyUtils.setSimpleProperty( recordDataBean, columnNames[columnIndex], objData ) ;
			}
	
			// E.g. a dataset with columns A, B and C filled into a bean that has only A still
			// returns 3.
			return columnCount ;
		}
		catch( Exception e )
		{
			LOG.error( "convXDataSetToRecordDataBean = " + e );
			
			return -1 ;
		}
	}


	/**
	 * Creates an instance by class name and fills its indexed properties; the instance is returned
	 * whatever the fill returned, and null only when loading or construction fails.
	 */
	public static Object convXDataSetToIndexedBean( FenvoRio fenvoRio
	                                              , String xDataSetName
	                                              , String indexedBeanClassName
	                                              ) throws XDataException, ClassNotFoundException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		try
		{
			Object indexedBeanObject = null ;
			Class<?> indexedBeanClass = null ;
			
			indexedBeanClass = Class.forName( indexedBeanClassName ) ;
			
			indexedBeanObject = indexedBeanClass.newInstance() ;
			
			// A dataset with no records or columns leaves the new instance as its constructor made
			// it.
			convXDataSetToIndexedBean( fenvoRio, xDataSetName, indexedBeanObject ) ;
			
			return indexedBeanObject ;
		}
		catch( Exception e )
		{
			LOG.error("convXDataSetToIndexedBean = " + e );
			
			return null ;
		}
	}


	/**
	 * Writes record r of column X to index r of the bean's indexed property X, as raw text from
	 * getData with no type conversion.
	 */
	public static int convXDataSetToIndexedBean( FenvoRio fenvoRio
	                                          , String xDataSetName
	                                          , Object indexedBeanObject
	                                          ) throws XDataException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{	
		try
		{
			int columnCount = 0 ;
			int columnIndex = 0 ;
			int recordIndex = 0 ;
			int recordCount = 0 ;
			
			recordCount = fenvoRio.getRecordCount( xDataSetName ) ;
			
			// Records are checked before columns here, the reverse of the other readers; either
			// count below 1 returns -1.
			if( recordCount < 1 ) return -1 ;
			
			columnCount = fenvoRio.getColumnCount( xDataSetName ) ;
			
			if( columnCount < 1 ) return -1 ;
			
			// Each column name must match an indexed property of the bean that accepts a String
			// element.
			String[] columnNames = fenvoRio.getColumnNamesArray( xDataSetName ) ;
			
			for( recordIndex = 0 ; recordIndex < recordCount ; recordIndex++ )
			{
				for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
				{
					// When a property is backed by an array or list it must already reach index
					// recordCount - 1, e.g. five elements for five records; a shorter one throws
					// and the call returns -1 with the lower indexes already set.
					PropertyUtils.setIndexedProperty( indexedBeanObject, columnNames[columnIndex], recordIndex, fenvoRio.getData( xDataSetName, columnNames[columnIndex], recordIndex ) ) ;
				}
			}
			
			// Returns the number of records copied, e.g. 5 for a five-record dataset.
			return recordCount ;
		}
		catch( Exception e )
		{
			LOG.error("convXDataSetToIndexedBean = " + e );
			
			return -1 ;
		}
	}


	/**
	 * Copies a bean whose readable properties are indexed String collections into the dataset, one
	 * index per record, until an index runs past the end of a property.
	 */
	public static int convIndexedBeanToXDataSet(  Object indexedDataBean, FenvoRio fenvoRio, String xDataSetName, boolean setInfo )
				throws XDataException, IllegalAccessException, InvocationTargetException, NoSuchMethodException
	{
		try
		{
			int columnIndex = 0 ;
			int recordIndex = 0 ;
			int columnCount = 0 ;
			String[] columnNames = null ;
			String dataValue = null ;
			
			// Every readable property except class becomes a column, so a property that is neither
			// an array, a List nor indexed makes getIndexedProperty fail and the call return -1.
			Map<String,Object> propertyMap = PropertyUtils.describe( indexedDataBean ) ;
			propertyMap.remove( "class" ) ;
			
			Set<String> keySet = propertyMap.keySet() ;
			columnCount = keySet.size() ;
			
			if( columnCount < 1 ) return -1 ;
			
			// Column order follows describe's key order and is what setInfo registers.
			columnNames = keySet.toArray( new String[0] ) ;
			
			if( setInfo )
			{
				fenvoRio.setDataSetName( xDataSetName ) ;
				fenvoRio.setColumnNames( xDataSetName, columnNames ) ;
			}
			
			// Reads one record per pass until an indexed property runs out of elements.
    		for(;;)
    		{	
    			// Columns are read in the same order for every index, so the first property to run
    			// out decides where the loop stops.
    			for( columnIndex = 0 ; columnIndex < columnCount ; columnIndex++ )
    			{
    				dataValue = null ;
    				
    				try
    				{
    					// Elements must be Strings; any other element type fails the cast and the
    					// inner catch returns -1 without logging.
    					dataValue = (String) PropertyUtils.getIndexedProperty( indexedDataBean, columnNames[columnIndex], recordIndex ) ;
    				}
    				catch( IndexOutOfBoundsException e )
    				{
    					// The first index past the end of any property stops the loop: with arrays
    					// of length 3 the call returns 3. If the end is hit on a later column,
    					// earlier columns of that record have already been written though the
    					// record is not counted.
    					return recordIndex ;
    				}
    				catch( Exception e )
    				{
    					return -1 ;
    				}
    				
    				// A null element is stored as "".
    				fenvoRio.setData( xDataSetName, columnNames[columnIndex], recordIndex, dataValue == null ? "" : dataValue ) ;
    			}
    			
    			// Advanced only after every column of this index was written, so it counts
    			// complete records.
    			recordIndex++ ;
    		}
		}
		catch( Exception e )
		{
			// Reached only by failures outside the indexed reads, such as describe or the
			// registration calls.
			LOG.error("convIndexedBeanToXDataSet = " + e );
			
			return -1 ;
		}
	}


	/**
	 * Joins the two version fields with a single space.
	 */
	public static String getFullVersion()
	{
		return major_version + " " +  minor_version ;
	}

	
	public static String getVersion()
	{
		return major_version ;
	}
}
