/*
 * Collects bytes in an in-memory buffer and pads or unpads them for block ciphers. Padding adds
 * zero bytes followed by a final byte that holds the number of bytes added. Unpadding removes as
 * many bytes as that final byte says.
 */
package br.com.ralronex.util.crypto;

import br.com.ralronex.util.exceptions.PaddingException;

import java.io.ByteArrayOutputStream;

/**
 * Classe utilitaria para fazer o padding em blocos de buffer para serem utilizados em resource
 * exclusivos para CBC
 */
public class EloPaddingUtils {
	private ByteArrayOutputStream data;
	private int blockSize;
	
	public EloPaddingUtils(){
		setBlockSize(8);
	}
	
	/**
	 * Adiciona novos dados ao padder
	 */
	public void addData(byte[] data) throws PaddingException{
		try {
			this.data.write(data);
		} catch (Exception e) {
			throw new PaddingException("Erro adicionando dados", e);
		}
	}

	public int getBlockSize() {
		return blockSize;
	}

	/**
	 * Also discards any buffered data, so the block size must be set before addData.
	 */
	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
		reset();
	}
	
	public int getPaddedSize() {
		// Always adds at least one byte: with block size 8, 5 bytes give (0+1)*8 = 8 and 8 bytes
		// give 16.
		return (data.size()/blockSize + 1) * blockSize;
	}
	
	public int getUnpaddedSize(){
		byte[] data = this.data.toByteArray();
		return data.length - data[data.length-1];
	}
	
	public byte[] getPaddedData() throws PaddingException{
		try{
			byte[] bfr = this.data.toByteArray();
			// The pad count fits in a signed byte only for block sizes up to 127. For example, 5
			// bytes receive two zeros and then the value 3.
			byte padSize = (byte) (getPaddedSize() - bfr.length);
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			data.write(bfr);
			bfr = new byte[padSize];
			for (int i=0;i< padSize - 1;i++)
				bfr[i] = 0;
			
			bfr[bfr.length-1] = padSize;
			data.write(bfr);
			return data.toByteArray();
		}catch(Exception e){
			throw new PaddingException("Erro padronizando dados", e);
		}
	}
	
	public byte[] getUnpaddedData() throws PaddingException{
		try {
			byte[] bfr = this.data.toByteArray();
			// An empty buffer, or a final byte that is negative or larger than the data, makes the
			// copy fail, and this is reported as PaddingException.
			byte padSize = bfr[bfr.length-1];
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			data.write(bfr, 0, bfr.length - padSize);
			return data.toByteArray();
		}catch(Exception e){
			throw new PaddingException("Erro padronizando dados", e);
		}
	}

	public void reset() {
		/**
		 * Buffer de dados incluidos para que o padding possa ser efetuado
		 */
		data = new ByteArrayOutputStream();		
	}
}
