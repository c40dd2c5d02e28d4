/*
 * Registry that JAXB uses to create the provider service's types. It has one no-argument factory
 * method per class: the shared UsuarioPrestador and RetornoUsuarioPrestador, and a request and a
 * response class for each of the four operations, Validar, Cadastrar, AlterarSenha and
 * RecuperarSenha.
 */
package br.com.dalrebex.redenarede.webservice.stub.pretador;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads this registry to learn which classes the package defines.
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * JAXB needs a public no-argument constructor to instantiate the registry.
	 */
	public ObjectFactory() {
	}

	/**
	 * Each factory method returns a new empty object, so nothing is shared between calls.
	 */
	public UsuarioPrestador createUsuarioPrestador() {
		return new UsuarioPrestador();
	}

	public RetornoUsuarioPrestador createRetornoUsuarioPrestador() {
		return new RetornoUsuarioPrestador();
	}

	public ValidarUsuarioPrestador createValidarUsuarioPrestador() {
		return new ValidarUsuarioPrestador();
	}

	public ValidarUsuarioPrestadorResponse createValidarUsuarioPrestadorResponse() {
		return new ValidarUsuarioPrestadorResponse();
	}

	public CadastrarUsuarioPrestador createCadastrarUsuarioPrestador() {
		return new CadastrarUsuarioPrestador();
	}

	public CadastrarUsuarioPrestadorResponse createCadastrarUsuarioPrestadorResponse() {
		return new CadastrarUsuarioPrestadorResponse();
	}

	public AlterarSenhaUsuarioPrestador createAlterarSenhaUsuarioPrestador() {
		return new AlterarSenhaUsuarioPrestador();
	}

	public AlterarSenhaUsuarioPrestadorResponse createAlterarSenhaUsuarioPrestadorResponse() {
		return new AlterarSenhaUsuarioPrestadorResponse();
	}

	public RecuperarSenhaUsuarioPrestador createRecuperarSenhaUsuarioPrestador() {
		return new RecuperarSenhaUsuarioPrestador();
	}

	public RecuperarSenhaUsuarioPrestadorResponse createRecuperarSenhaUsuarioPrestadorResponse() {
		return new RecuperarSenhaUsuarioPrestadorResponse();
	}

}
