package br.com.ralronex.util.string;

import java.security.SecureRandom;
import java.util.Random;

public class GeradorSenha {

	private static final String tabChar = "23456789ABCDEFGHKPRSTXYZ";
	private static final Random random = new SecureRandom();
	
	/**
	 * Gera uma senha aleatoria com tam caracteres
	 * A senha são caracteres alfanuméricos
	 * 
	 * @param tam
	 */
	public static String gerarSenha(int tam){
		
		StringBuilder sb = new StringBuilder();
		
		for(int i=0; i<tam; i++){
			int n = random.nextInt(tabChar.length());
			sb.append(tabChar.charAt(n));
		}
		return sb.toString();
		
	}
	
	
}
