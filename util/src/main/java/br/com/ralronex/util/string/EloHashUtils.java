package br.com.ralronex.util.string;

import br.com.ralronex.util.exceptions.HashException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Classe utilitária para geração de hashes e chaves de criptografia
 * 
 */
public final class EloHashUtils {

	public static final String CHAVE_CRIPTOGRAFIA = "";

	/**
	 * Utility classes não devem possuir construtores acessíveis.
	 */
	private EloHashUtils() {
	}

	/**
	 * Gera o hash de senha do usuário
	 * 
	 * @param nomeUsuario
	 * @param senha
	 * @throws HashException caso o algoritimo de hash não seja válido
	 */
	public static String montarSenha(String nomeUsuario, String senha) throws HashException {
		return hashMD5(EloStringUtils.build(nomeUsuario, EloHashUtils.CHAVE_CRIPTOGRAFIA, senha));
	}

	/**
	 * Gera o hash de uma string
	 * 
	 * @param value
	 * @throws HashException caso o algoritimo de hash não seja válido
	 */
	public static String hashMD5(String value) throws HashException {

		MessageDigest md;
		
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new HashException("", e);
		}
		
		byte[] bytes = md.digest(value.getBytes());

		return EloStringUtils.bytesToHexString(bytes);
	}
	
	/**
     * Método utilitário para criptografar a senha com a chave {@link EloHashUtils#CHAVE_CRIPTOGRAFIA}.
     */
    public static final String criptografarSenha(String senha){
    	if(senha == null || senha.trim().length() == 0){
            return "";
    	}
    	String senhaGerada = senha;
        StringBuilder buffer = new StringBuilder();
        int a = CHAVE_CRIPTOGRAFIA.length();
    	for (int x = 0; x< a; x++) {
        	int b = senhaGerada.length();
            for(int y=0; y < b; y++) {
                char c = (char) (CHAVE_CRIPTOGRAFIA.charAt(x)^ senhaGerada.charAt(y));
                buffer.append(c);
            }
            senhaGerada = buffer.toString();
            buffer.setLength(0);
        }
        
        return senhaGerada;
    }

}
