package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import java.util.List;

public interface RepositoryCadastroImobiliario extends RepositoryDef {

	/**
	 * Needs both the tipo de cadastro and the cadastro code.
	 */
	public CadastroImobiliarioEntity getCadastroImobiliarioPorCodigo(Long tipoCadastro, Long cadastroGeral);
	
	/**
	 * Keep using the returned entity. refresh reloads the state from the database, so unsaved
	 * changes on the instance would be overwritten.
	 */
	public CadastroImobiliarioEntity saveOrUpdate(CadastroImobiliarioEntity cadastroImobiliario);

    /**
     * Carrega uma lista de cadastro imobiliario com base no código do cadastro, cnpj/cpf
     * e nome (razãoSocial/nomePessoa)
     * @param cadastroGeral
     * @param nome
     * @param cnpjCpf
     * @return
     */
    public List<CadastroImobiliarioEntity> carregaListaCadastroImobiliarioPorCnpjCpfNome(
            Long cadastroGeral, String nome, String cnpjCpf);

    /**
     * Atualiza o objeto {@link CadastroImobiliarioEntity} com base no banco.
     * @param cadastroImobiliario
     * @return
     */
    public CadastroImobiliarioEntity refresh(CadastroImobiliarioEntity cadastroImobiliario);

    /**
     * Carrega os cadastros imobiliários através do código ou inscrição.
     * @param codigoOuInscricao {@link String}
     * @return {@link List} de {@link CadastroImobiliarioEntity}
     */
    List<CadastroImobiliarioEntity> getCadastroImobiliarioPorCodigoOuInscricao(String codigoOuInscricao);
}
