// Stand-in for the hosting middleware's data container (fenvorio): the datasets that a hosting
// service hands to the code it runs, by name, in the order they were first named.
package fenvorio;

import java.util.LinkedHashMap;
import java.util.Map;

import fenvorio.exception.XDataException;

public class FenvoRio
{
	private Map<String,DataSet> dataSets = new LinkedHashMap<String,DataSet>() ;
	
	
	public void setDataSetName( String xDataSetName )
	{
		getOutputDataSet( xDataSetName ) ;
	}
	
	
	public void setColumnNames( String xDataSetName, String[] columnNames )
	{
		getOutputDataSet( xDataSetName ).setColumnNames( columnNames ) ;
	}
	
	
	/**
	 * The named dataset, created when absent.
	 */
	public DataSet getOutputDataSet( String xDataSetName )
	{
		DataSet dataset = dataSets.get( xDataSetName ) ;
		
		if( dataset == null )
		{
			dataset = new DataSet() ;
			dataSets.put( xDataSetName, dataset ) ;
		}
		
		return dataset ;
	}
	
	
	public DataSet getInputDataSet( String xDataSetName ) throws XDataException
	{
		DataSet dataset = dataSets.get( xDataSetName ) ;
		
		if( dataset == null ) throw new XDataException( "no dataset named " + xDataSetName ) ;
		
		return dataset ;
	}
	
	
	public String[] getDataSetNamesArray()
	{
		return dataSets.keySet().toArray( new String[0] ) ;
	}
	
	
	public String[] getColumnNamesArray( String xDataSetName ) throws XDataException
	{
		return getInputDataSet( xDataSetName ).getColumnNamesArray() ;
	}
	
	
	public int getColumnCount( String xDataSetName ) throws XDataException
	{
		return getColumnNamesArray( xDataSetName ).length ;
	}
	
	
	public int getRecordCount( String xDataSetName ) throws XDataException
	{
		return getInputDataSet( xDataSetName ).getRecordCount() ;
	}
	
	
	public void setData( String xDataSetName, String column, int record, String value )
	{
		getOutputDataSet( xDataSetName ).setData( column, record, value ) ;
	}
	
	
	public String getData( String xDataSetName, String column, int record ) throws XDataException
	{
		return getInputDataSet( xDataSetName ).getData( column, record ) ;
	}
	
	
	public String getRecordType( String xDataSetName, int record ) throws XDataException
	{
		return getInputDataSet( xDataSetName ).getRecordType( record ) ;
	}
	
	
	public String getRecordKey( String xDataSetName, int record ) throws XDataException
	{
		return getInputDataSet( xDataSetName ).getRecordKey( record ) ;
	}
}
