// Stand-in for the hosting middleware's data container (fenvorio): one dataset of named columns
// and records of String cells, each record with a key and a type.
package fenvorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataSet
{
	private List<String> columnNames = new ArrayList<String>() ;
	private List<List<String>> columnCells = new ArrayList<List<String>>() ;
	private List<String> recordKeys = new ArrayList<String>() ;
	private List<String> recordTypes = new ArrayList<String>() ;
	
	
	/**
	 * Adds a column that is not held, and grows the records with empty cells, keys and types up to
	 * the record index.
	 */
	public void setData( String column, int record, String value )
	{
		int columnIndex = getColumnIndex( column ) ;
		
		if( columnIndex < 0 )
		{
			columnNames.add( column ) ;
			columnCells.add( newColumnCells() ) ;
			columnIndex = columnNames.size() - 1 ;
		}
		
		while( recordKeys.size() <= record )
		{
			recordKeys.add( "" ) ;
			recordTypes.add( "" ) ;
			
			for( List<String> cells : columnCells ) cells.add( "" ) ;
		}
		
		columnCells.get( columnIndex ).set( record, value ) ;
	}
	
	
	public String getData( int columnIndex, int record )
	{
		return columnCells.get( columnIndex ).get( record ) ;
	}
	
	
	public String getData( String column, int record )
	{
		return getData( getColumnIndex( column ), record ) ;
	}
	
	
	public int getColumnIndex( String column )
	{
		return columnNames.indexOf( column ) ;
	}
	
	
	public void setRecordKey( int record, String recordKey )
	{
		recordKeys.set( record, recordKey ) ;
	}
	
	
	public String getRecordKey( int record )
	{
		return recordKeys.get( record ) ;
	}
	
	
	/**
	 * The state that a client sends with an input record; a caller standing in for the client sets it.
	 */
	public void setRecordType( int record, String recordType )
	{
		recordTypes.set( record, recordType ) ;
	}
	
	
	public String getRecordType( int record )
	{
		return recordTypes.get( record ) ;
	}
	
	
	/**
	 * Lays the columns out as named, keeping the cells of the columns already held.
	 */
	void setColumnNames( String[] names )
	{
		List<List<String>> cells = new ArrayList<List<String>>() ;
		
		for( String name : names )
		{
			int columnIndex = getColumnIndex( name ) ;
			
			cells.add( columnIndex < 0 ? newColumnCells() : columnCells.get( columnIndex ) ) ;
		}
		
		columnNames = new ArrayList<String>( Arrays.asList( names ) ) ;
		columnCells = cells ;
	}
	
	
	String[] getColumnNamesArray()
	{
		return columnNames.toArray( new String[0] ) ;
	}
	
	
	int getRecordCount()
	{
		return recordKeys.size() ;
	}
	
	
	private List<String> newColumnCells()
	{
		return new ArrayList<String>( Collections.nCopies( recordKeys.size(), "" ) ) ;
	}
}
