/*
 * Unchecked data-access error for a duplicated registration. Both ids are formatted into the
 * message and also kept as fields, so a handler can read them back through the getters.
 */
package br.com.ralronex.exception.common.runtime;

public class CadastroGeralDuplicadoException extends DaoException {

    private static final long serialVersionUID = -7692314310332620166L;

    private static final String MSG_CADASTRO_DUPLICADO = "O cadastro geral [%d] tipo cadastro [%d], está duplicado! Por favor, solicite a correção / inativação do cadastro mediante a prefeitura";    

    private Long cadastroGeral;
    private Long tipoCadastro;

    public CadastroGeralDuplicadoException(Long cadastroGeral, Long tipoCadastro, Throwable cause) {
        // %d prints a null id as the text null rather than failing; for example, ids 10 and 2
        // produce "O cadastro geral [10] tipo cadastro [2], ...".
        super(String.format(MSG_CADASTRO_DUPLICADO, cadastroGeral, tipoCadastro), cause);
        this.cadastroGeral = cadastroGeral;
        this.tipoCadastro = tipoCadastro;
    }

    public Long getCadastroGeral() {
        return cadastroGeral;
    }

    public Long getTipoCadastro() {
        return tipoCadastro;
    }

}
