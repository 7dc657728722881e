/*
 * Serves a stored document as an inline PDF, located by a file id that JwtUtils.recuperarIdArquivo
 * reads from the token query parameter using the configured secret. The facade returns the
 * document entity, and its binary content becomes the response body. A null entity gives 404, a
 * MalformedJwtException gives 400 with a short text, and any other Exception is logged and gives
 * 500. Errors, which are not Exceptions, escape this method and reach the handlers inherited from
 * RedeSimBaseResource.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.util.jwt.JwtUtils;

import io.jsonwebtoken.MalformedJwtException;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Api para a devida impressão do documento EloArquivo.
 */
@RestController
@RequestMapping("/api/v1/integracao/imprimir-documento")
public class ImprimirDocumentoEloArquivoResource extends RedeSimBaseResource{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ImprimirDocumentoEloArquivoResource.class);
	
	@Resource
	private FacadeDocumento facadeDocumento;

	/**
	 * Secret passed to JwtUtils along with the token; it comes from the documento.token.secret
	 * property.
	 */
	@Value("${documento.token.secret}")
	private String segredoToken;

	@RequestMapping(method = RequestMethod.GET)
	public ResponseEntity<?> getDocumento(@RequestParam("token") String token) throws BaseException{
		try {
			// Token parsing sits inside the try, so a malformed token maps to 400 here. Any other
			// failure from parsing or from the facade falls into the generic catch.
			ArquivoDocumentoAlvaraEntity arquivoDocumento = facadeDocumento.imprimirDocumentoEloArquivo(JwtUtils.recuperarIdArquivo(token, segredoToken));
			if (arquivoDocumento != null){
				// If the entity has no linked file or no content, the NullPointerException raised
				// here is caught below and reported as 500.
				byte[] content = arquivoDocumento.getEloArquivo().getContent().getBinary();
				HttpHeaders headers = new HttpHeaders();
				headers.setContentType(MediaType.parseMediaType("application/pdf"));
				// An inline disposition asks the browser to display the PDF instead of downloading
				// it, always under the fixed name alvara.pdf.
				headers.add("Content-Disposition", "inline;filename=alvara.pdf");
				headers.setCacheControl("must-revalidate, post-check=0, pre-check=0");
				return new ResponseEntity<>(content, headers, HttpStatus.OK);
			}
			else{
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}		
			
		} catch (MalformedJwtException mje) {
			LOGGER.error(mje.getMessage(), mje);
			return new ResponseEntity<>("Token inválido!", HttpStatus.BAD_REQUEST);
		
		}catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return new ResponseEntity<>("Não foi possível imprimir o documento solicitacado.", HttpStatus.INTERNAL_SERVER_ERROR);
		}
	}
	
	public void setFacadeDocumento(FacadeDocumento facadeDocumento) {
		this.facadeDocumento = facadeDocumento;
	}	
}
