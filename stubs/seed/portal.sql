-- Seed de exemplo para o host stand-in (mvn -q exec:java -Dexec.args=stubs/seed/portal.sql).
-- Estipulante 123 / subestipulante 1, seu grupo, um layout, um beneficiario (login 130090000064015, senha Senha123)
-- uma instancia de banner (SII1) na pagina P1 com dois banners da categoria C1, a administracao de layouts (SII2),
-- o layout do usuario logado (SII3) na pagina P2, que o pede, e a lista de auditoria (SII4) com tres registros.
INSERT INTO QC_ESTIPULANTE (IDESTIPULANTE, CODIGO, SUBESTIPULANTE, NOME) VALUES ('E1', '123', '1', 'Empresa Exemplo');
INSERT INTO LUM_GROUP (ID, NAME, ALIAS) VALUES ('G1', 'Empresa Exemplo', 'estipulante_123_subestipulante_1');
INSERT INTO QC_LAYOUT (IDLAYOUT, NOME_DO_LAYOUT, COR_DO_FUNDO, COR_DAS_LETRAS, FONTE_DAS_LETRAS) VALUES ('L1', 'Azul', '0000FF', 'FFFFFF', 'Arial');
INSERT INTO QC_LAYOUTESTIPULANTE (IDLAYOUTESTIPULANTE, IDLAYOUT, IDESTIPULANTE) VALUES ('LE1', 'L1', 'E1');

INSERT INTO LUM_USER (USERID, LOGIN, FIRSTNAME, EMAIL, PASSWORD) VALUES ('U1', '130090000064015', 'Maria', 'maria@exemplo.com', 'Senha123');
INSERT INTO QC_BENEFICIARIO (ID, USER_ID, NUMERO_CARTEIRA, CPF, RG, ORGAO_EMISSOR, NOME_MAE, DATA_NASCIMENTO)
	VALUES ('U1', 'U1', '130090000064015', '000.000.000-01', '123', 'SSP', 'Ana', '15/07/1984');
INSERT INTO LUM_GROUPMEMBER (GROUPID, PRINCIPALID) SELECT ID, 'U1' FROM LUM_GROUP WHERE ALIAS = 'gsp.beneficiario';
INSERT INTO LUM_GROUPMEMBER (GROUPID, PRINCIPALID) VALUES ('G1', 'U1');

INSERT INTO LUM_CHANNEL (ID, NAME, PATH, FRIENDLYPATH) VALUES ('CH1', 'Canal', '/Portal/Canal', '/canal');
INSERT INTO LUM_PAGE (ID, NAME, CHANNELID) VALUES ('P1', 'Home', 'CH1');
INSERT INTO LUM_SERVICE (ID, NAME) VALUES ('dalrebex.banner', 'Banner');
INSERT INTO LUM_SERVICEINSTANCE (ID, NAME, SERVICEID, CHANNELID) VALUES ('SI1', 'Banners', 'dalrebex.banner', 'CH1');
INSERT INTO LUM_SERVICEINTERFACEINSTANCE (ID, SERVICEINTERFACEID, SERVICEINSTANCEID, PAGEID, DOUIDEFINITION)
	VALUES ('SII1', 'br.com.dalrebex.redenarede.service.banner.BannerDouiInterface', 'SI1', 'P1', 'br/com/dalrebex/redenarede/service/banner/douidefinition.xml');
INSERT INTO LUM_SIIPROPERTY (SIIID, NAME, PROPERTYVALUE) VALUES ('SII1', 'paramBannerCategoryId', 'C1');
INSERT INTO LUM_FILE (ID, NAME, PATH, SERVICEINSTANCEID) VALUES ('F1', 'banner.png', 'data/banner.png', 'SI1');
INSERT INTO QC_BANNER_CATEGORY (BANNERCATEGORYID, NAME) VALUES ('C1', 'Home');
INSERT INTO QC_BANNER (BANNERID, CATEGORYID, NAME, TYPE, POINTWEIGHT, IMAGE, ONCLICKLINKTYPE, ONCLICKURL)
	VALUES ('B1', 'C1', 'Vacinacao', 0, 1, 'F1', 'url', 'http://localhost:8080/campanha');
INSERT INTO QC_BANNER (BANNERID, CATEGORYID, NAME, TYPE, POINTWEIGHT, HTMLCONTENT, ONCLICKLINKTYPE, ONCLICKPAGEID)
	VALUES ('B2', 'C1', 'Aviso', 2, 1, '<b>Aviso</b>', 'page', 'P1');

INSERT INTO LUM_PAGE (ID, NAME, CHANNELID) VALUES ('P2', 'Beneficiario', 'CH1');
INSERT INTO LUM_PAGEPROPERTY (PAGEID, NAME, PROPERTYVALUE) VALUES ('P2', 'dalrebex.custumized-layout', 'true');
INSERT INTO LUM_SERVICE (ID, NAME) VALUES ('dalrebex.layout', 'Layout'), ('dalrebex.auditoria', 'Auditoria');
INSERT INTO LUM_SERVICEINSTANCE (ID, NAME, SERVICEID, CHANNELID) VALUES ('SI2', 'Layouts', 'dalrebex.layout', 'CH1'),
	('SI3', 'Auditoria', 'dalrebex.auditoria', 'CH1');
INSERT INTO LUM_SERVICEINTERFACEINSTANCE (ID, SERVICEINTERFACEID, SERVICEINSTANCEID, PAGEID, DOUIDEFINITION) VALUES
	('SII2', 'lumis.doui.service.DouiServiceInterface', 'SI2', 'P1', 'br/com/dalrebex/redenarede/service/administracaodelayout/douidefinition.xml#administracao'),
	('SII3', 'lumis.doui.service.DouiServiceInterface', 'SI2', 'P2', 'br/com/dalrebex/redenarede/service/administracaodelayout/douidefinition.xml#layoutUsuario'),
	('SII4', 'br.com.dalrebex.redenarede.service.auditoria.service.AuditoriaAdminListInterface', 'SI3', 'P1',
		'br/com/dalrebex/redenarede/service/auditoria/douidefinition.xml');
INSERT INTO LUM_CONTENT (ID, ITEMID) VALUES ('CT1', 'IT1');
INSERT INTO QC_AUDITORIA (ID, ITEMID, INSTANCENAME, SERVICENAME, CONTENT) VALUES
	('A1', 'CT1', 'Banners', 'Banner', '{"$auditoriaTitle":"Banner","NAME":"Vacina","$auditoriaRelation":[{"$auditoriaTitle":"Categoria","NAME":"Home"}]}'),
	('A2', 'CT1', 'Banners', 'Banner', '{"auditoriaFieldsOld":{"NAME":"Vacina"},"auditoriaFieldsNew":{"NAME":"Vacinacao"}}'),
	('A3', 'L1', 'Layouts', 'Layout', '{"NOME_DO_LAYOUT":"Azul"}');
