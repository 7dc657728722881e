package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.BoletimImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.exception.CadastroImobiliarioException;

import java.text.ParseException;

public interface RepositoryBoletimImobiliarioSegmento extends RepositoryDef {

    /**
     * Verifica se determinada situação esta presente no cadastro imobiliário informado.
     * @param tipoCadastro
     * @param cadastroGeral
     * @return
     */
    Boolean verificaSituacaoCadastroImobiliario(Long tipoCadastro, Long cadastroGeral);

    /**
     * Returns a Boolean wrapper; unboxing a null result in a condition throws
     * NullPointerException.
     */
    Boolean verificaPossuiAcessibilidade(Long tipoCadastro, Long cadastroGeral);

    /**
     * Same shape as verificaSituacaoCadastroImobiliario, taking the tipo de cadastro first and then
     * the cadastro code.
     */
    Boolean verificaPossuiSituacao(Long tipoCadastro, Long cadastroGeral);

    /**
     * Declares checked CadastroImobiliarioException and ParseException; callers must handle both.
     */
    public BoletimImobiliarioSegmentoEntity findByCadGeralAndModeloCampo(
            CadastroImobiliarioEntity cadastroGeral, ModeloCampoEntity modeloCampo) throws CadastroImobiliarioException, ParseException;
}
