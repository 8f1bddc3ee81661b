// Stand-in for the hosting middleware's data container (fenvorio): the exception it throws.
package fenvorio.exception;

public class XDataException extends Exception
{
	public XDataException( String message )
	{
		super( message ) ;
	}
}
