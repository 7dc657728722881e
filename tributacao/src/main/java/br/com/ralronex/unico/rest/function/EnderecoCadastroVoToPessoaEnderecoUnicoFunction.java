/*
 * Converts one registered-address value object into a Unico person-address link. The city, street
 * and neighbourhood come from the constructor, not from the value object, so one instance serves
 * every address that shares those three. Only their idUnico values are copied into fresh Unico
 * objects. Number, complement, postcode, principal flag and type come from the value object
 * itself.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.vo.EnderecoCadastroVo;
import br.com.ralronex.tributacao.domain.vo.EnderecoTipoVo;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.unico.rest.domain.BairroUnico;
import br.com.ralronex.unico.rest.domain.CidadeUnico;
import br.com.ralronex.unico.rest.domain.EnderecoTipoUnico;
import br.com.ralronex.unico.rest.domain.EnderecoUnico;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;

import com.google.common.base.Function;

import java.util.Objects;

public class EnderecoCadastroVoToPessoaEnderecoUnicoFunction implements Function<EnderecoCadastroVo, PessoaEnderecoUnico> {

	private CidadeEntity cidade;
	private LogradouroEntity logradouro;
	private BairroEntity bairro;
	
	/**
	 * All three arguments must be non-null, or apply throws NullPointerException when it reads
	 * their idUnico.
	 */
	public EnderecoCadastroVoToPessoaEnderecoUnicoFunction(CidadeEntity cidade, LogradouroEntity logradouro, BairroEntity bairro) {
		this.cidade = cidade;
		this.logradouro = logradouro;
		this.bairro = bairro;
	}

	@Override
	public PessoaEnderecoUnico apply(EnderecoCadastroVo enderecoCadastroVo) {
		
		PessoaEnderecoUnico pessoaEnderecoUnico = new PessoaEnderecoUnico();
		pessoaEnderecoUnico.setId(enderecoCadastroVo.getIdUnico());
		// A null principal counts as false, which avoids an unboxing NullPointerException.
		pessoaEnderecoUnico.setPrincipal(Objects.nonNull(enderecoCadastroVo.getPrincipal()) ? enderecoCadastroVo.getPrincipal().booleanValue() : false);
		EnderecoUnico enderecoUnico = new EnderecoUnico();
		CidadeUnico cidadeUnico = new CidadeUnico();
		cidadeUnico.setId(cidade.getIdUnico());
		enderecoUnico.setCidade(cidadeUnico);
		BairroUnico bairroUnico = new BairroUnico();
		bairroUnico.setId(bairro.getIdUnico());
		enderecoUnico.setBairro(bairroUnico);
		LogradouroUnico logradouroUnico = new LogradouroUnico();
		logradouroUnico.setId(logradouro.getIdUnico());
		enderecoUnico.setLogradouro(logradouroUnico);
		enderecoUnico.setNumero(enderecoCadastroVo.getNumero());
		enderecoUnico.setComplemento(enderecoCadastroVo.getComplemento());
		enderecoUnico.setCep(enderecoCadastroVo.getCep());
		EnderecoTipoVo enderecoTipoVo = enderecoCadastroVo.getEnderecoTipoVo();
		
		// Only the commercial and correspondence ids set a type. Any other id, or a missing type
		// object, leaves tipo unset on the EnderecoUnico.
		if (enderecoTipoVo != null){
			if (EnderecoTipoEnum.COMERCIAL.getId().equals(enderecoTipoVo.getId())){
				enderecoUnico.setTipo(EnderecoTipoUnico.COMERCIAL);
			}else if(EnderecoTipoEnum.CORRESPONDENCIA.getId().equals(enderecoTipoVo.getId())) {
				enderecoUnico.setTipo(EnderecoTipoUnico.CORRESPONDENCIA);
			}	
		}
		
		pessoaEnderecoUnico.setEndereco(enderecoUnico);
		
		return pessoaEnderecoUnico;
	}

}
