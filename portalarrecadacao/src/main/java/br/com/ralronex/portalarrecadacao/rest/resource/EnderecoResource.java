/*
 * Serves a WS30 lookup: for a property registration number it fetches the address through
 * FacadeRedeSim, validates the fields, and returns either a ResponseWS30 holding one Endereco or a
 * RedeSimErrorMessage. All validation problems are collected into one comma-separated list, so a
 * single 400 response names every invalid field at once. A missing registration yields its own 400
 * error that carries the requested number. Any other failure is logged and rethrown wrapped in
 * SolicitacaoAlvaraRedeSimException.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.portalarrecadacao.enumerator.ErroRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.Cep;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ConsultaEnderecoImobiliario;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.Endereco;
import br.com.ralronex.portalarrecadacao.integration.dto.ws30.ResponseWS30;
import br.com.ralronex.portalarrecadacao.rest.response.Erro;
import br.com.ralronex.portalarrecadacao.rest.response.RedeSimErrorMessage;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Objects;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1/integracao/endereco")
public class EnderecoResource extends RedeSimBaseResource {

    private static final Logger log = LoggerFactory.getLogger(EnderecoResource.class);
    
    @Resource
    private FacadeRedeSim facadeRedeSim;
    
    public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
		this.facadeRedeSim = facadeRedeSim;
	}

	@RequestMapping(value = "/{nuInscricaoImobiliaria}", method = RequestMethod.GET)
    public ResponseEntity<?> getEndereco(@PathVariable(value = "nuInscricaoImobiliaria") String inscricaoImobiliaria) throws SolicitacaoAlvaraRedeSimException {

        try {
            ConsultaEnderecoImobiliario enderecoImobiliario = facadeRedeSim.getEndereco(inscricaoImobiliaria);
            
            // Names of invalid fields are joined with "," and no space, for example
            // "Logradouro,Bairro"; an empty joiner means every check passed.
            StringJoiner joiner = new StringJoiner(",");
            
            if(Objects.isNull(enderecoImobiliario.getTipoLogradouro())) {
            	joiner.add("Tipo de Logradouro");
            }
            
            if(EloStringUtils.isEmpty(enderecoImobiliario.getLogradouro())) {
            	joiner.add("Logradouro");
            } 
            
            if(EloStringUtils.isEmpty(enderecoImobiliario.getNumero())) {
            	joiner.add("Número");
            } else {
            	// A number counts as invalid when nothing is left after removing every
            	// non-alphanumeric character and every zero. "0-0" becomes "" and is reported as
            	// "Número (0-0)", while "10" leaves "1" and passes.
            	String numeroFinal = enderecoImobiliario.getNumero().replaceAll("[^a-zA-Z0-9]", "").replaceAll("0", "");
            	if (EloStringUtils.isEmpty(numeroFinal)) {
            		joiner.add(String.format("Número (%s)", enderecoImobiliario.getNumero()));
            	}
            }
            
            if (EloStringUtils.isEmpty(enderecoImobiliario.getBairro())) {
            	joiner.add("Bairro");
            }
            
            // Carries the CEP text out of the lambda below, since a local variable used inside a
            // lambda must be effectively final.
            AtomicReference<String> cepValido = new AtomicReference<>(StringUtils.EMPTY);
            
            Optional<Long> cepEncontrato = Optional.ofNullable(enderecoImobiliario.getCep());
            if (!cepEncontrato.isPresent()) {
            	joiner.add("CEP");
            }
            
            cepEncontrato.ifPresent(cep -> {
            	String cepConvertido = cep.toString();
            	// The CEP is a Long, so the check counts the digits of its decimal form. Values
            	// with 7 or 8 digits pass, while a value such as 123456 is reported as "CEP
            	// (123456)".
            	if (cepConvertido.length() < 7 || cepConvertido.length() > 8) {
            		joiner.add(String.format("CEP (%s)", cepConvertido));
            	} else {
            		cepValido.set(cepConvertido);
            	}
            });
            
            if (!EloStringUtils.isEmpty(joiner.toString())) {
            	
            	String errorString = String.format("Campos inválidos: %s - %s", 
            			joiner.toString(), 
            			"Por favor, entre em contato com o cadastro imobiliário da Prefeitura do seu estado para verificar o problema.");
            	
            	RedeSimErrorMessage errorMessage = new RedeSimErrorMessage();
				Erro erro = new Erro();
				// The single Erro carries the VALOR_INVALIDO code, the full message in ds_retorno,
				// and only the bare list of field names in ds_valor.
				erro.setCo_retorno(ErroRespostaRedeSimEnum.VALOR_INVALIDO.getCodigo());
				erro.setDs_retorno(errorString);
				erro.setDs_valor(joiner.toString());
				errorMessage.getErros().add(erro);
				
				return new ResponseEntity<RedeSimErrorMessage>(errorMessage, HttpStatus.BAD_REQUEST);
            }
            
            Endereco endereco = new Endereco();
            // This line is reached only when the type was non-null, because a null type adds to
            // the joiner and the method returns above.
            endereco.setCo_tipo_logradouro(enderecoImobiliario.getTipoLogradouro().intValue());
            // abbreviate caps each text at the given width and replaces the tail with "..." when
            // the text is longer, so a 120-character street becomes its first 97 characters plus
            // "..."; trim then removes spaces at either end.
            endereco.setDs_endereco(StringUtils.abbreviate(enderecoImobiliario.getLogradouro(), 100).trim());
			endereco.setNu_numero(StringUtils.abbreviate(enderecoImobiliario.getNumero(), 7).trim());
			endereco.setDs_bairro(StringUtils.abbreviate(enderecoImobiliario.getBairro(), 50).trim());
			
			// Every CEP failure returns above, so at this point cepValido holds a 7- or 8-digit
			// value.
			if (!EloStringUtils.isEmpty(cepValido.get())) {
				Cep cep = new Cep();
				cep.setCo_cep(cepValido.get());
				endereco.getCeps().add(cep);
			}
			
			ResponseWS30 responseWS30 = new ResponseWS30();
			responseWS30.getEndereco().add(endereco);
			
			return new ResponseEntity<ResponseWS30>(responseWS30, HttpStatus.OK);
            
        } catch (CadastroImobiliarioNaoEncontradoException e) {

			Erro erro = new Erro();
			erro.setCo_retorno(ErroRespostaRedeSimEnum.WS30_INSCRICAO_IMOBILIARIA_INEXISTENTE.getCodigo());
			erro.setDs_retorno("Cadastro Imobiliário não encontrado");
			erro.setDs_valor(inscricaoImobiliaria);

			RedeSimErrorMessage errorMessage = new RedeSimErrorMessage();
			errorMessage.getErros().add(erro);
			
			return new ResponseEntity<RedeSimErrorMessage>(errorMessage, HttpStatus.BAD_REQUEST);
			
        } catch (Throwable e) {

            log.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraRedeSimException(e);
            
        }

    }

}
