/*
 * Merges a server catalog update into the locally stored catalog XML and saves the result.
 * applyUpdates parses the server text in xml and the previous catalog held in the midlet's byte
 * array into two XmlDocument trees, then compares their revid texts. When they differ, each entry
 * under the server's updatelist is applied in order to the old tree according to its type. These
 * types add, remove or rename categories, subcategories or songs, each found by case-insensitive
 * id match. The edited tree is then written back to the midlet field and to record 1 of the
 * complete list store, and the new revid to record 4 of the settings store.
 */
package spice.screen;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import javax.microedition.rms.RecordStore;

import unnamed.XmlDocument;
import unnamed.XmlElement;
import unnamed.XmlParser;

public final class CatalogSynchronizer {
	/**
	 * Server XML text. It is set to null once a comparison finishes, so a later call on the same
	 * instance has nothing to parse.
	 */
	private String xml;
	/**
	 * Record store holding the serialized local catalog in record 1. It is opened without
	 * creation, so it must already exist.
	 */
	private String completeListStoreName = "complete_static_list_details";
	/**
	 * Record store whose record 4 receives the new revision id after the catalog record has been
	 * written.
	 */
	private String settingsStoreName = "settings_details";
	/**
	 * Supplies the previous catalog through bytearrayOfXml and receives the merged catalog back in
	 * that same field.
	 */
	private MPodMidlet midlet;
	/**
	 * Result of applyUpdates. Because it is a field, a caught exception returns whatever an
	 * earlier call left here, which is false on a fresh instance.
	 */
	private boolean updated = false;

	/**
	 * Only stores its arguments. No parsing or record store access happens until applyUpdates
	 * runs.
	 */
	public CatalogSynchronizer(String xml, MPodMidlet midlet) {
		this.xml = xml;
		this.midlet = midlet;
	}

	/**
	 * Returns true only when the revisions differed and both the merged catalog and the new revid
	 * were written. Equal revisions return false and write nothing. Exceptions from parsing, a
	 * missing element or the record stores are caught and logged, and the open stores are handed
	 * to closeStore.
	 */
	public final boolean applyUpdates() {
		// Declared outside the try so the catch block can reach whichever stores were opened
		// before a failure.
		RecordStore completeListStore = null, store = null;
		try {
			XmlDocument oldDoc, newDoc;
			// The server string is encoded as UTF-8 and read back with the same charset, so
			// non-ASCII names keep their characters through the round trip.
			ByteArrayInputStream bais = new ByteArrayInputStream(xml
					.getBytes("UTF-8"));
			InputStreamReader isr = new InputStreamReader(bais, "UTF-8");
			XmlParser parser = new XmlParser(isr);
			newDoc = new XmlDocument();

			newDoc.parse(parser);

			// Opened with createIfNecessary false, before anything is merged. A missing store
			// therefore throws here and nothing in either tree is changed.
			completeListStore = RecordStore.openRecordStore(
					completeListStoreName, false);
			ByteArrayInputStream oldBais = new ByteArrayInputStream(midlet.bytearrayOfXml);
			// Unlike the server text, the stored bytes are decoded with the platform default
			// charset. This matches the plain getBytes call used when they are saved below.
			isr = new InputStreamReader(oldBais);
			parser = new XmlParser(isr);
			oldDoc = new XmlDocument();
			oldDoc.parse(parser);
			bais.close();
			oldBais.close();

			XmlElement newDocRoot = newDoc.getRootElement();
			XmlElement oldDocRoot = oldDoc.getRootElement();

			// server revision id and local revision id
			XmlElement newRevIDParam = newDocRoot.getElement("revid");
			// Both roots are expected to carry a revid element whose text identifies the catalog
			// revision.
			String newRevID = newRevIDParam.getText();
			XmlElement oldRevIDParam = oldDocRoot.getElement("revid");
			String oldRevID = oldRevIDParam.getText();

			// The comparison ignores case, so revisions "A1" and "a1" count as equal, and nothing
			// is applied or saved.
			if (!oldRevID.equalsIgnoreCase(newRevID)) { // do only if the list is
														// changed
				// update old Document Element
				oldRevIDParam.removeChildren();
				// The old revid text is replaced inside the tree itself, so the serialized catalog
				// saved below carries the server revision as well.
				oldRevIDParam.addChild(128, newRevID);

				// server -> update list
				XmlElement updateListParam = newDocRoot.getElement("updatelist");
				String type;
				XmlElement updateTypeParam;

				int updateListSz = updateListParam.getChildCount();
				oldDocRoot.getChildCount();
				// The count is read once. This loop only reads the server tree, so the count stays
				// valid while the old tree is being edited.
				for (int i = 0; i < updateListSz; i++) {
					if (updateListParam.getChild(i) != null) {
						XmlElement updateItem = updateListParam.getChild(i);
						updateTypeParam = updateItem.getElement("type");
						type = updateTypeParam.getText();

						// Type names are compared without case. A type that matches no branch is
						// skipped without error.
						if (type.equalsIgnoreCase("newcat")) {
							// add New category
							// new category -> cat list
							XmlElement newCatListParam = updateItem.getElement("catlist");
							int newCatListSz = newCatListParam.getChildCount();
							for (int j = 0; j < newCatListSz; j++) {
								if (newCatListParam.getChild(j) != null) {
									XmlElement currentCategory = newCatListParam
											.getChild(j);
									XmlElement oldCatListParam = oldDocRoot
											.getElement("catlist");
									oldCatListParam.addChild(4,
											currentCategory);
								}
							}
						} else if (type.equalsIgnoreCase("addsubcat")) {
							// add new sub category
							// update type -> cat ID
							// update type -> sub cat list
							XmlElement newupdateCatIDParam = updateItem.getElement("catid");
							XmlElement newupdateSubCatIDParam = updateItem
									.getElement("subcatlist");

							XmlElement oldCatList = oldDocRoot.getElement("catlist");
							int newUpdateSubCatSize = newupdateSubCatIDParam
									.getChildCount();
							String newupdateCatID = newupdateCatIDParam.getText();
							int oldCatListSz = oldCatList.getChildCount();
							// old document category list size
							XmlElement oldCatListMemberi;
							// Scans local categories in order and stops at the first id match, so
							// only one category receives the subcategories even if ids repeat.
							for (int k = 0; k < oldCatListSz; k++) {
								if (oldCatList.getChild(k) != null) {
									oldCatListMemberi = oldCatList.getChild(k);
									XmlElement oldCatListMemberi_id = oldCatListMemberi
											.getElement("id");
									String oldCatListMemberi_id_A = oldCatListMemberi_id
											.getText();

									if (oldCatListMemberi_id_A
											.equalsIgnoreCase(newupdateCatID)) {
										XmlElement oldSubCatListi = oldCatListMemberi
												.getElement("subcatlist");
										for (int l = 0; l < newUpdateSubCatSize; l++) {
											XmlElement newupdateSubCatListSix = newupdateSubCatIDParam
													.getChild(l);
											oldSubCatListi.addChild(4,
													newupdateSubCatListSix);
										}

										break;
									}
								}
							}
						} else if (type.equalsIgnoreCase("addsong")) {
							// Add new Song
							// update type -> cat id
							// update type -> subcat id
							// update type -> song list
							XmlElement updatecatIDParam = updateItem.getElement("catid");
							XmlElement localCatList = oldDocRoot.getElement("catlist");
							XmlElement updatesubcatIDParam = updateItem
									.getElement("subcatid");
							XmlElement newSongListParam = updateItem
									.getElement("songlist");
							int newSongList = newSongListParam.getChildCount();
							XmlElement oldCatListiLocal;
							XmlElement newlyAddedSongParamj;
							// new catlist
							String newUpdateCatID = updatecatIDParam.getText();
							String newupdateSubCatIDParam = updatesubcatIDParam
									.getText();
							int catListSize = localCatList.getChildCount();
							for (int k = 0; k < catListSize; k++) {
								if (localCatList.getChild(k) != null) {
									oldCatListiLocal = localCatList
											.getChild(k);
									XmlElement oldCatListmemberiIDLocal = oldCatListiLocal
											.getElement("id");
									String oldCatListmemberiIDLocal_A = oldCatListmemberiIDLocal
											.getText();

									if (oldCatListmemberiIDLocal_A
											.equalsIgnoreCase(newUpdateCatID)) {
										XmlElement newSubCatListParam = oldCatListiLocal
												.getElement("subcatlist");
										int newSubCatListSize = newSubCatListParam
												.getChildCount();
										for (int l = 0; l < newSubCatListSize; l++) {
											if (newSubCatListParam.getChild(l) != null) {
												XmlElement newSubCatListParamLocal = newSubCatListParam
														.getChild(l);
												XmlElement newSubCatListLocalID = newSubCatListParamLocal
														.getElement("id");
												String newSubCatListLocalID_A = newSubCatListLocalID
														.getText();
												if (newSubCatListLocalID_A
														.equalsIgnoreCase(newupdateSubCatIDParam)) {
													XmlElement newSongListLocal = newSubCatListParamLocal
															.getElement("songlist");
													// Songs are added without checking whether an id is
													// already present in the local songlist.
													for (int j = 0; j < newSongList; j++) {
														newlyAddedSongParamj = newSongListParam
																.getChild(j);
														newSongListLocal.addChild(
																4,
																newlyAddedSongParamj);
													}
													break;
												}
											}
										}
										// The inner break ends the subcategory scan at its first
										// match. This break ends the category scan, so a category
										// is matched at most once even when the subcategory was
										// absent.
										break;
									}
								}
							}

						} else if (type.equalsIgnoreCase("removecat")) {
							// Remove category
							// new category -> cat list
							XmlElement newCatListParam = updateItem.getElement("catlist");
							int catListSize = newCatListParam.getChildCount();
							XmlElement newCatListIndexParam;
							XmlElement oldCatListParam;
							String newCatListIndexParamA, oldCatListParamIdA;
							XmlElement oldCatListParamId;
							int oldCatSize;
							for (int j = 0; j < catListSize; j++) {
								newCatListIndexParam = newCatListParam.getChild(j);
								newCatListIndexParamA = newCatListIndexParam.getText();
								// The local catlist and its size are read again for every id,
								// because an earlier removal in this loop has already shortened
								// the list.
								oldCatListParam = oldDocRoot.getElement("catlist");
								oldCatSize = oldCatListParam.getChildCount();

								for (int k = 0; k < oldCatSize; k++) {
									if (oldCatListParam.getChild(k) != null) {
										XmlElement currentCat = oldCatListParam
												.getChild(k);
										oldCatListParamId = currentCat
												.getElement("id");
										oldCatListParamIdA = oldCatListParamId
												.getText();
										if (oldCatListParamIdA
												.equalsIgnoreCase(newCatListIndexParamA)) {
											// Removing index k shifts later children down, so the
											// break right after it stops the scan from reading a
											// shifted or out-of-range index. For example, with ids
											// [1,2,3] and id 2 to delete, index 1 is removed,
											// leaving [1,3], and the scan stops.
											oldCatListParam.removeChild(k);
											break;
										}
									}
								}
							}

						} else if (type.equalsIgnoreCase("removesubcat")) {
							// Remove Subcategory
							// update type -> catid
							// update type -> sub cat list
							XmlElement newupdateSubCatIDParam;
							// For removesubcat, catid picks one local category, and subcatlist
							// gives the ids of the subcategories to delete from it.
							XmlElement updatecatIDParam = updateItem.getElement("catid");
							String newUpdateCatID = updatecatIDParam.getText();
							newupdateSubCatIDParam = updateItem
									.getElement("subcatlist");

							int newSubCatListSize = newupdateSubCatIDParam
									.getChildCount();
							XmlElement oldCatListParam = oldDocRoot.getElement("catlist");
							int oldCatListSize = oldCatListParam.getChildCount();
							String oldCatIndexParamA, newSubCatValue;
							XmlElement oldCatIndexParam;
							for (int j = 0; j < oldCatListSize; j++) {
								if (oldCatListParam.getChild(j) != null) {
									oldCatIndexParam = oldCatListParam
											.getChild(j);
									oldCatIndexParamA = oldCatIndexParam.getElement(
											"id").getText();
									if (oldCatIndexParamA
											.equalsIgnoreCase(newUpdateCatID)) {
										// For each id to delete, the local subcatlist and its size
										// are read again, since the previous removal changed them.
										for (int k = 0; k < newSubCatListSize; k++) {
											newSubCatValue = newupdateSubCatIDParam
													.getChild(k).getText();

											XmlElement oldSubCatListParam = oldCatIndexParam
													.getElement("subcatlist");
											int oldSubCatListSize = oldSubCatListParam
													.getChildCount();

											String currentSUbcatIdALOCAL;
											XmlElement currentSubCatIdLocal;
											for (int l = 0; l < oldSubCatListSize; l++) {
												if (oldSubCatListParam
														.getChild(l) != null) {
													currentSubCatIdLocal = oldSubCatListParam
															.getChild(l);
													currentSUbcatIdALOCAL = currentSubCatIdLocal
															.getElement("id")
															.getText();
													if (currentSUbcatIdALOCAL
															.equalsIgnoreCase(newSubCatValue)) {
														oldSubCatListParam
																.removeChild(l);
														break;
													}
												}
											}
										}
										// Only the first category matching catid is processed.
										break;
									}
								}
							}
						} else if (type.equalsIgnoreCase("removesong")) {
							// Remove Song
							// update type -> catid
							// update type -> subcatid
							// update type -> songlist
							XmlElement updatecatIDParam = updateItem.getElement("catid");
							String newUpdateCatID = updatecatIDParam.getText();
							XmlElement updatesubcatIDParam = updateItem
									.getElement("subcatid");
							String newUpdateSubCatID = updatesubcatIDParam.getText();
							XmlElement oldDocRootCatList = oldDocRoot.getElement("catlist");
							int oldDocRootCatListSize = oldDocRootCatList.getChildCount();
							String oldDocRootCatListMember;
							XmlElement oldDocRootCatListMemberi;
							for (int j = 0; j < oldDocRootCatListSize; j++) {
								if (oldDocRootCatList.getChild(j) != null) {
									oldDocRootCatListMemberi = oldDocRootCatList
											.getChild(j);
									XmlElement oldDocRootCatListMemberiIDParam = oldDocRootCatListMemberi
											.getElement("id");
									oldDocRootCatListMember = oldDocRootCatListMemberiIDParam
											.getText();
									if (oldDocRootCatListMember
											.equalsIgnoreCase(newUpdateCatID)) {
										// old Doc root -> catlist[j] -> subcat
										// list
										XmlElement oldDocRootSubCat = oldDocRootCatListMemberi
												.getElement("subcatlist");
										int oldDocRootSubCatSize = oldDocRootSubCat
												.getChildCount();
										XmlElement oldDocRootSbucatMember;
										String oldDocRootSbucatMemberID;
										for (int k = 0; k < oldDocRootSubCatSize; k++) {
											if (oldDocRootSubCat.getChild(k) != null) {
												oldDocRootSbucatMember = oldDocRootSubCat
														.getChild(k);
												XmlElement oldDocRootSbucatMemberIDParam = oldDocRootSbucatMember
														.getElement("id");
												oldDocRootSbucatMemberID = oldDocRootSbucatMemberIDParam
														.getText();

												if (oldDocRootSbucatMemberID
														.equalsIgnoreCase(newUpdateSubCatID)) {
													// oldDocRootSbucatMember
													// songlist
													// -> remove all members
													// matching new song id
													XmlElement updatesongIDParam;

													// update type -> song list
													updatesongIDParam = updateItem
															.getElement("songlist");
													int updateSongListSize = updatesongIDParam
															.getChildCount();
													// The local songlist is read again for each id
													// because every removal shortens it. An id with no
													// matching song is ignored.
													for (int l = 0; l < updateSongListSize; l++) {
														XmlElement oldDocRootSbucatMemberSongListParam;

														oldDocRootSbucatMemberSongListParam = oldDocRootSbucatMember
																.getElement("songlist");
														int songListSize = oldDocRootSbucatMemberSongListParam
																.getChildCount();
														// id of the song to be deleted
														String newSongID = updatesongIDParam
																.getChild(l).getText();

														XmlElement oldDocRootSbucatMemberSongListMemberi;
														String newSongListParamMemberA;
														XmlElement oldDocRootSbucatMemberSongListmemberIidParam;
														// find the song which matches newSongID
														for (int m = 0; m < songListSize; m++) {
															if (oldDocRootSbucatMemberSongListParam
																	.getChild(m) != null) {
																oldDocRootSbucatMemberSongListMemberi = oldDocRootSbucatMemberSongListParam
																		.getChild(m);

																oldDocRootSbucatMemberSongListmemberIidParam = oldDocRootSbucatMemberSongListMemberi
																		.getElement("id");
																newSongListParamMemberA = oldDocRootSbucatMemberSongListmemberIidParam
																		.getText();
																if (newSongListParamMemberA
																		.equalsIgnoreCase(newSongID)) {
																	// Breaking right after the removal avoids stepping
																	// over shifted children, and removes only the first
																	// song with that id.
																	oldDocRootSbucatMemberSongListParam
																			.removeChild(m);
																	break;
																}
															}
														}
													}
													break;
												}
											}
										}
										break;
									}
								}
							}

						} else if (type.equalsIgnoreCase("renamecat")) {
							// Rename a Category
							// cat list - > rename : id,name
							XmlElement catListFullParam = updateItem.getElement("catlist");
							int catListSize = catListFullParam.getChildCount();

							XmlElement catFullMember;
							XmlElement catFullIDParam;
							XmlElement catFullNameParam;
							XmlElement oldCatListParam;
							int oldCatListSize;
							String oldCatValue;

							for (int k = 0; k < catListSize; k++) {
								catFullMember = catListFullParam.getChild(k);
								catFullIDParam = catFullMember.getElement("id");
								catFullNameParam = catFullMember.getElement("name");
								oldCatListParam = oldDocRoot.getElement("catlist");
								oldCatListSize = oldCatListParam.getChildCount();

								for (int j = 0; j < oldCatListSize; j++) {
									if (oldCatListParam.getChild(j) != null) {

										XmlElement currentCat = oldCatListParam
												.getChild(j);
										XmlElement oldCatListParamId = currentCat
												.getElement("id");
										XmlElement oldCatListParamName = currentCat
												.getElement("name");
										oldCatValue = oldCatListParamId.getText();
										if (oldCatValue
												.equalsIgnoreCase(catFullIDParam.getText())) {
											// The name element's children are cleared and the new
											// text is added, so the name element itself keeps its
											// place in the tree.
											oldCatListParamName.removeChildren();
											oldCatListParamName.addChild(128,
													catFullNameParam.getText());
											break;
										}

									}
								}
							}

						} else if (type.equalsIgnoreCase("renamesubcat")) {
							// Rename a Subcategory
							// update type -> cat id
							// update type -> subcat list : id,neme
							XmlElement catIDParam = updateItem.getElement("catid");
							String newCatIDValue = catIDParam.getText();
							XmlElement oldDocRootCatList = oldDocRoot.getElement("catlist");
							int oldDocRootCatListSize = oldDocRootCatList
									.getChildCount();
							String oldDocRootCatValue;
							XmlElement currentOldDocRootCat;
							for (int j = 0; j < oldDocRootCatListSize; j++) {
								if (oldDocRootCatList.getChild(j) != null) {

									currentOldDocRootCat = oldDocRootCatList
											.getChild(j);
									XmlElement currentOldDocRootCatId = currentOldDocRootCat
											.getElement("id");
									oldDocRootCatValue = currentOldDocRootCatId
											.getText();

									if (oldDocRootCatValue.equalsIgnoreCase(newCatIDValue)) {
										// new update type -> subcat list
										XmlElement subcatListParam = updateItem
												.getElement("subcatlist");
										int subcatListSize = subcatListParam
												.getChildCount();
										// loop - updatetype -> subcat list
										// size
										for (int k = 0; k < subcatListSize; k++) {
											XmlElement currentSubcatNew = subcatListParam
													.getChild(k);
											// newsubcatstruc - id
											XmlElement currentSubcatNewId = currentSubcatNew
													.getElement("id");
											String currentSubcatReferrerID = currentSubcatNewId
													.getText();
											// newsubcatstruc - neme
											XmlElement currentSubcatNewNameParam = currentSubcatNew
													.getElement("neme");
											String currentSubcatNewName = currentSubcatNewNameParam
													.getText();

											// old doc root - cat list (j) -
											// subcat list size
											XmlElement currentSubcatOldParam = currentOldDocRootCat
													.getElement("subcatlist");
											int currentSubcatOldParamSize = currentSubcatOldParam
													.getChildCount();
											// loop - specific subcat list size
											for (int l = 0; l < currentSubcatOldParamSize; l++) {
												if (currentSubcatOldParam
														.getChild(l) != null) {
													// current old subcat
													XmlElement currentSubcatOldParamRef = currentSubcatOldParam
															.getChild(l);
													// current old subcat -id
													XmlElement currentSubcatOldIdParam = currentSubcatOldParamRef
															.getElement("id");
													String currentSubcatOldId = currentSubcatOldIdParam
															.getText();
													// current old subcat -neme
													XmlElement currentSubcatOldNameParam = currentSubcatOldParamRef
															.getElement("neme");
													currentSubcatOldNameParam
															.getText();
													if (currentSubcatReferrerID
															.equalsIgnoreCase(currentSubcatOldId)) {
														// Uses the same clear-and-add replacement as for
														// categories. Only the first local subcategory with
														// the id is renamed.
														currentSubcatOldNameParam
																.removeChildren();
														currentSubcatOldNameParam
																.addChild(
																		128,
																		currentSubcatNewName);
														break;

													}
												}
											}
										}
										break;
									}
								}
							}
						} else if (type.equalsIgnoreCase("renamesong")) {
							// Rename a song
							// update type -> cat id
							// update type -> subcat id
							// update type -> song list : id,name
							XmlElement catIDParam = updateItem.getElement("catid");
							String newCatID = catIDParam.getText();
							XmlElement subCatIDParam = updateItem.getElement("subcatid");
							String newSubCatID = subCatIDParam.getText();
							// navigate the old catlist up to the matching ids
							XmlElement oldDocRootCatList = oldDocRoot.getElement("catlist");
							int oldDocRootCatListSize = oldDocRootCatList
									.getChildCount();
							String oldOldDocRootUpdateCurentValue;
							XmlElement currentOldDocRootCat;
							for (int catIndex = 0; catIndex < oldDocRootCatListSize; catIndex++) {
								if (oldDocRootCatList.getChild(catIndex) != null) {
									currentOldDocRootCat = oldDocRootCatList
											.getChild(catIndex);
									XmlElement currentOldDocRootCatId = currentOldDocRootCat
											.getElement("id");
									oldOldDocRootUpdateCurentValue = currentOldDocRootCatId
											.getText();
									if (oldOldDocRootUpdateCurentValue
											.equalsIgnoreCase(newCatID)) {
										XmlElement currentOldDocRootCatSubCat = currentOldDocRootCat
												.getElement("subcatlist");
										int currentOldDocRootCatSubCatSize = currentOldDocRootCatSubCat
												.getChildCount();

										XmlElement currentOldDocRootCatSubCatCurrent;
										XmlElement currentOldDocRootCatSubCatCurrentId;
										String currentOldDocRootCatSubCatCurrentIdCurrentValue;
										for (int subcatIndex = 0; subcatIndex < currentOldDocRootCatSubCatSize; subcatIndex++) {
											if (currentOldDocRootCatSubCat.getChild(subcatIndex) != null) {
												currentOldDocRootCatSubCatCurrent = currentOldDocRootCatSubCat
														.getChild(subcatIndex);
												currentOldDocRootCatSubCatCurrentId = currentOldDocRootCatSubCatCurrent
														.getElement("id");
												currentOldDocRootCatSubCatCurrentIdCurrentValue = currentOldDocRootCatSubCatCurrentId
														.getText();
												if (currentOldDocRootCatSubCatCurrentIdCurrentValue
														.equalsIgnoreCase(newSubCatID)) {
													XmlElement currentOldDocRootCatSubCatCurrentSongList = currentOldDocRootCatSubCatCurrent
															.getElement("songlist");
													XmlElement currentUpdateSongList = updateItem
															.getElement("songlist");
													int currentUpdateSongListSize = currentUpdateSongList
															.getChildCount();
													XmlElement temp, tempRef;
													String tempIDSong, tempNameSong;
													for (int j = 0; j < currentUpdateSongListSize; j++) {
														temp = currentUpdateSongList
																.getChild(j);
														tempRef = temp.getElement("id");
														tempIDSong = tempRef
																.getText();
														tempRef = temp
																.getElement("name");
														tempNameSong = tempRef
																.getText();
														int currentOldDocRootCatSubCatCurrentSongListSize = currentOldDocRootCatSubCatCurrentSongList
																.getChildCount();

														// The local song count is read again for every
														// update song. The first local song whose id matches
														// is renamed and the scan stops.
														for (int k = 0; k < currentOldDocRootCatSubCatCurrentSongListSize; k++) {
															if (currentOldDocRootCatSubCatCurrentSongList
																	.getChild(k) != null) {
																XmlElement currentOldDocRootCatSubCatCurrentSongListRef = currentOldDocRootCatSubCatCurrentSongList
																		.getChild(k);
																XmlElement currentOldDocRootCatSubCatCurrentSongListID = currentOldDocRootCatSubCatCurrentSongListRef
																		.getElement("id");
																XmlElement currentOldDocRootCatSubCatCurrentSongListName = currentOldDocRootCatSubCatCurrentSongListRef
																		.getElement("name");
																String currentOldDocRootCatSubCatCurrentSongListID_Value = currentOldDocRootCatSubCatCurrentSongListID
																		.getText();
																if (currentOldDocRootCatSubCatCurrentSongListID_Value.equalsIgnoreCase(tempIDSong)) {
																	currentOldDocRootCatSubCatCurrentSongListName.removeChildren();
																	currentOldDocRootCatSubCatCurrentSongListName.addChild(128,tempNameSong);
																			
																	break;
																}
															}
														}
													}// songlist update ends
													break;//subcatlist is updated
												}
											}
										}// subcat list update ends
										break ; // catlist is already updated if all id match
									}
								}
							}
						}
					}
				}

				// The whole edited old tree is serialized with the platform default charset, the
				// same charset used to parse it on the next call.
				byte[] arrayOfBytes = oldDoc.toString().getBytes();

				// Need to save it as a byte Array in device memory
				midlet.bytearrayOfXml = arrayOfBytes;
				// Record 1 must already exist, because setRecord replaces a record rather than
				// adding one. An invalid id throws and ends in the catch.
				completeListStore.setRecord(1, arrayOfBytes, 0, arrayOfBytes.length);
				//update new revision id in setting store, once the list is saved
				store = RecordStore.openRecordStore(this.settingsStoreName, false);
				byte[] bt = newRevID.getBytes();
				// Record 4 must already exist. The revid is stored as default-charset bytes.
				store.setRecord(4, bt, 0, bt.length);
				store.closeRecordStore();
				// Cleared once closed, so the catch block does not get the settings store a second
				// time if closing the list store throws.
				store = null;
				completeListStore.closeRecordStore();
				// With the server text gone, a later call on this instance throws on the null
				// string and returns the earlier result through the catch path.
				xml = null;
				updated = true;
			} else {
				// No revision change: only the list store was opened, so it is the only one
				// closed, and the result is false.
				completeListStore.closeRecordStore();
				xml = null;
				updated = false;
			}

		} catch (Exception e) {
			// Every exception, including a missing element or record, is only printed. The caller
			// sees false unless updated was already true.
			System.out.println("Exception:" + e);
			// Either reference may still be null, or may already be closed, depending on where the
			// failure happened.
			MPodMidlet.closeStore(store);
			MPodMidlet.closeStore(completeListStore);
		}
		return updated;
	}
}
