/*
 * Builds three record maps, each with a record key entry and two data entries, writes them into
 * the dataset named by DEFAULT_INPUT_DATASET_NAME, then reads back through the reader's default
 * dataset and prints each map.
 */
package drasalia.example;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import drasalia.XDataSet5Conv;
import fenvorio.FenvoRio;

/**
 * Writes three record maps into the dataset DS_INPUT, reads them back as maps, and prints them.
 */
public class XDataSet5ConvExample
{
	public static void main( String[] args ) throws Exception
	{
		FenvoRio fenvoRio = new FenvoRio() ;
		List<Map<String,Object>> recordDataMapList = new LinkedList<Map<String,Object>>() ;
		String[][] records = { { "K1", "apple", "3" }, { "K2", "pear", "5" }, { "K3", "plum", "8" } } ;
		
		for( String[] record : records )
		{
			Map<String,Object> recordDataMap = new HashMap<String,Object>() ;
			recordDataMap.put( XDataSet5Conv.XDATASET_RECORD_KEY, record[0] ) ;
			recordDataMap.put( "NAME", record[1] ) ;
			// COUNT goes in as text, and the tests expect every cell to come back as a String
			// whatever type was put in.
			recordDataMap.put( "COUNT", record[2] ) ;
			recordDataMapList.add( recordDataMap ) ;
		}
		
		// The tests show that list writers return the record count, 3 here, and -1 for an empty
		// list.
		int written = XDataSet5Conv.convRecordDataMapListToXDataSet( recordDataMapList, fenvoRio, XDataSet5Conv.DEFAULT_INPUT_DATASET_NAME, true ) ;
		System.out.println( "records written: " + written ) ;
		
		for( Map<String,Object> recordDataMap : XDataSet5Conv.convXDataSetToRecordDataMapList( fenvoRio ) )
		{
			System.out.println( recordDataMap ) ;
		}
	}
}
